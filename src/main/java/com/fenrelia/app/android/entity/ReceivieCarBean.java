/*
 * Mirrors the answer for a car order awaiting acceptance. return_data holds the trip as
 * order_car_json plus the shop's driver and vehicle lists to choose from. Trip fields are strings
 * read through getters, while driver_id and vehicle_id are ints, so an id never filled stays 0
 * rather than null.
 */
package com.fenrelia.app.android.entity;

import java.util.List;

/**
 * A car order to accept, with the shop's drivers and vehicles
 * (phone_car_order/carOrderManage.do and busOrderManage.do).
 */
public class ReceivieCarBean {

    private ReturnDataBean return_data;

    public ReturnDataBean getReturn_data() {
        return return_data;
    }

    public static class ReturnDataBean {

        private OrderCarJsonBean order_car_json;
        /**
         * Both lists can be null when the answer lacks them, so callers need a null check before
         * iterating.
         */
        private List<CarDriverListBean> carDriverList;
        private List<CarVehicleListBean> carVehicleList;

        public OrderCarJsonBean getOrder_car_json() {
            return order_car_json;
        }

        public List<CarDriverListBean> getCarDriverList() {
            return carDriverList;
        }

        public List<CarVehicleListBean> getCarVehicleList() {
            return carVehicleList;
        }

        /**
         * The trip. day_num is the number of days of a charter (busOrderManage.do).
         */
        public static class OrderCarJsonBean {

            private String buyer_name;
            private String buyer_phone;
            private String use_time;
            private String start_addr;
            private String end_addr;
            private String type_name;
            private String day_num;

            public String getBuyer_name() {
                return buyer_name;
            }

            public String getBuyer_phone() {
                return buyer_phone;
            }

            public String getUse_time() {
                return use_time;
            }

            public String getStart_addr() {
                return start_addr;
            }

            public String getEnd_addr() {
                return end_addr;
            }

            public String getType_name() {
                return type_name;
            }

            public String getDay_num() {
                return day_num;
            }
        }

        /**
         * Pairs a driver's name for display with an int id. A driver is told apart by driver_id,
         * because two rows may share a name.
         */
        public static class CarDriverListBean {

            private String driver_name;
            private int driver_id;

            public String getDriver_name() {
                return driver_name;
            }

            public int getDriver_id() {
                return driver_id;
            }
        }

        /**
         * Pairs a plate for display with an int vehicle_id, so a vehicle is picked by id, not by
         * plate text.
         */
        public static class CarVehicleListBean {

            private String plate;
            private int vehicle_id;

            public String getPlate() {
                return plate;
            }

            public int getVehicle_id() {
                return vehicle_id;
            }
        }
    }
}
