/*
 * Models a response with an int code, an info text and one nested data object whose twenty-four
 * fields are all strings. The data object is a non-static inner class, so it is created through an
 * enclosing DisInfoBean and keeps a reference to it. Unlike the cash-out model, neither class
 * implements Serializable, so these objects cannot go through standard Java serialization as they
 * are.
 */
package com.fenrelia.app.android.entity;

/**
 * Not Serializable: handing an instance to ObjectOutputStream fails with NotSerializableException.
 */
public class DisInfoBean {

    /**
     * Defaults to 0 when never set.
     */
    private int return_code;
    private String return_info;
    /**
     * Null until set; check it before reading any nested field.
     */
    private ReturnDataBean return_data;

    public int getReturn_code() {
        return return_code;
    }

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public String getReturn_info() {
        return return_info;
    }

    public void setReturn_info(String return_info) {
        this.return_info = return_info;
    }

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public void setReturn_data(ReturnDataBean return_data) {
        this.return_data = return_data;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing DisInfoBean (outer.new
     * ReturnDataBean()) and holds a reference to it.
     */
    public class ReturnDataBean {

        /**
         * Every field of this class is a String that stays null until its setter runs; no setter
         * trims, checks or converts its argument.
         */
        private String distributor_code;
        private String cret_code;
        private String type;
        private String distributor_name;
        private String phone;
        private String id_card;
        /**
         * The pairs idcard_pic1/idcard_pic2, travel_pic/travel_pic1 and city_code/city_code1 are
         * separate fields with separate accessors, so setting one never changes its partner.
         */
        private String idcard_pic1;
        private String idcard_pic2;
        private String travel_pic;
        private String travel_pic1;
        private String plate;
        private String plate_addr;
        private String plate_brand;
        private String plate_model;
        private String plate_color;
        /**
         * Kept as text, so any date arithmetic needs a parse first, and a null value must be
         * handled before that.
         */
        private String plate_regis_date;
        private String city_code;
        /**
         * Text, not boolean, so compare it with a constant on the left, as in
         * X.equals(getIs_full()); a null value then gives false instead of NullPointerException.
         */
        private String is_full;
        private String addr_code;
        private String city_code1;
        private String bank_name;
        private String bank_open;
        /**
         * Stored as text, so leading zeros survive: "0012" stays "0012", while parsing it to a
         * long would give 12.
         */
        private String bank_no;
        private String person_name;

        public String getPerson_name() {
            return person_name;
        }

        public void setPerson_name(String person_name) {
            this.person_name = person_name;
        }

        public String getDistributor_code() {
            return distributor_code;
        }

        public void setDistributor_code(String distributor_code) {
            this.distributor_code = distributor_code;
        }

        public String getCret_code() {
            return cret_code;
        }

        public void setCret_code(String cret_code) {
            this.cret_code = cret_code;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDistributor_name() {
            return distributor_name;
        }

        public void setDistributor_name(String distributor_name) {
            this.distributor_name = distributor_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getIdcard_pic1() {
            return idcard_pic1;
        }

        public void setIdcard_pic1(String idcard_pic1) {
            this.idcard_pic1 = idcard_pic1;
        }

        public String getIdcard_pic2() {
            return idcard_pic2;
        }

        public void setIdcard_pic2(String idcard_pic2) {
            this.idcard_pic2 = idcard_pic2;
        }

        public String getTravel_pic() {
            return travel_pic;
        }

        public void setTravel_pic(String travel_pic) {
            this.travel_pic = travel_pic;
        }

        public String getTravel_pic1() {
            return travel_pic1;
        }

        public void setTravel_pic1(String travel_pic1) {
            this.travel_pic1 = travel_pic1;
        }

        public String getPlate() {
            return plate;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public String getPlate_addr() {
            return plate_addr;
        }

        public void setPlate_addr(String plate_addr) {
            this.plate_addr = plate_addr;
        }

        public String getPlate_brand() {
            return plate_brand;
        }

        public void setPlate_brand(String plate_brand) {
            this.plate_brand = plate_brand;
        }

        public String getPlate_model() {
            return plate_model;
        }

        public void setPlate_model(String plate_model) {
            this.plate_model = plate_model;
        }

        public String getPlate_color() {
            return plate_color;
        }

        public void setPlate_color(String plate_color) {
            this.plate_color = plate_color;
        }

        public String getPlate_regis_date() {
            return plate_regis_date;
        }

        public void setPlate_regis_date(String plate_regis_date) {
            this.plate_regis_date = plate_regis_date;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getIs_full() {
            return is_full;
        }

        public void setIs_full(String is_full) {
            this.is_full = is_full;
        }

        public String getAddr_code() {
            return addr_code;
        }

        public void setAddr_code(String addr_code) {
            this.addr_code = addr_code;
        }

        public String getCity_code1() {
            return city_code1;
        }

        public void setCity_code1(String city_code1) {
            this.city_code1 = city_code1;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_open() {
            return bank_open;
        }

        public void setBank_open(String bank_open) {
            this.bank_open = bank_open;
        }

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }
    }
}
