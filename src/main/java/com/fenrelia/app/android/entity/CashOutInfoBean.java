/*
 * Models a response made of an int code, an info text and a nested data object. The data object
 * holds balance and bank strings, a page-counter object and a list of entries. The levels nest as
 * non-static inner classes, so a ReturnDataBean can only be created through an existing
 * CashOutInfoBean, and a PageBean or ListBean only through an existing ReturnDataBean. Every class
 * here implements Serializable, so standard Java serialization writes the whole tree, including
 * each inner object's hidden reference to its enclosing object.
 */
package com.fenrelia.app.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any class of this file, so the JVM computes one from
 * each class's shape. Adding or changing fields or methods changes that value, and objects
 * serialized earlier then fail to read back with InvalidClassException.
 */
public class CashOutInfoBean implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, and an absent code cannot be told apart from a
     * real 0.
     */
    private int return_code;
    private String return_info;
    /**
     * Null until set, so callers must check it before reaching any nested field.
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
     * Non-static inner class: outside this file an instance is made as outer.new ReturnDataBean(),
     * and it keeps a reference to that outer object for its whole life.
     */
    public class ReturnDataBean implements Serializable {

        /**
         * Money and flag values are kept as text, not numbers, so callers parse them. For example,
         * new BigDecimal("12.50") gives 12.50, while a null value makes that constructor throw
         * NullPointerException.
         */
        private String total_balance;
        private String cashable_money;
        private String cashable;
        private String auditing_money;
        private PageBean page;
        /**
         * Null until set; a null list and an empty list are different states, so check for null
         * before iterating.
         */
        private List<ListBean> list;
        private String cashout_bank_name;
        private String cashout_bank_open;
        private String cashout_bank_no;
        /**
         * Also text, so compare it with an amount only after parsing both, since plain string
         * order puts "100" before "20".
         */
        private String cashout_low;

        public String getCashout_low() {
            return cashout_low;
        }

        public void setCashout_low(String cashout_low) {
            this.cashout_low = cashout_low;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public String getAuditing_money() {
            return auditing_money;
        }

        public void setAuditing_money(String auditing_money) {
            this.auditing_money = auditing_money;
        }

        public String getCashout_bank_name() {
            return cashout_bank_name;
        }

        public void setCashout_bank_name(String cashout_bank_name) {
            this.cashout_bank_name = cashout_bank_name;
        }

        public String getCashout_bank_open() {
            return cashout_bank_open;
        }

        public void setCashout_bank_open(String cashout_bank_open) {
            this.cashout_bank_open = cashout_bank_open;
        }

        public String getCashable_money() {
            return cashable_money;
        }

        public void setCashable_money(String cashable_money) {
            this.cashable_money = cashable_money;
        }

        public String getCashable() {
            return cashable;
        }

        public void setCashable(String cashable) {
            this.cashable = cashable;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public String getCashout_bank_no() {
            return cashout_bank_no;
        }

        public void setCashout_bank_no(String cashout_bank_no) {
            this.cashout_bank_no = cashout_bank_no;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Both counters are ints that default to 0 when never set, so a page_cnt of 0 can mean
         * either no pages or no value.
         */
        public class PageBean implements Serializable {

            private int row_cnt;
            private int page_cnt;

            public int getPage_cnt() {
                return page_cnt;
            }

            public void setPage_cnt(int page_cnt) {
                this.page_cnt = page_cnt;
            }

            public int getRow_cnt() {
                return row_cnt;
            }

            public void setRow_cnt(int row_cnt) {
                this.row_cnt = row_cnt;
            }
        }

        /**
         * One entry of the list; every field is text except bank_name_no, and each stays null
         * until its setter runs.
         */
        public class ListBean implements Serializable {

            private String bank_name;
            private String bank_no;
            private String total_money;
            private String create_time;
            private String state;
            private String state_name;
            private String pre_balance;
            private String msg;
            private String bank_open;
            private String finish_msg;
            /**
             * Unbounded wildcard: elements come back typed as Object and must be cast by the
             * caller, and null is the only value that can be added through this reference.
             */
            private List<?> bank_name_no;

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getState_name() {
                return state_name;
            }

            public void setState_name(String state_name) {
                this.state_name = state_name;
            }

            public String getPre_balance() {
                return pre_balance;
            }

            public void setPre_balance(String pre_balance) {
                this.pre_balance = pre_balance;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getBank_open() {
                return bank_open;
            }

            public void setBank_open(String bank_open) {
                this.bank_open = bank_open;
            }

            public String getFinish_msg() {
                return finish_msg;
            }

            public void setFinish_msg(String finish_msg) {
                this.finish_msg = finish_msg;
            }

            public List<?> getBank_name_no() {
                return bank_name_no;
            }

            /**
             * Stores the given list reference itself, so later changes the caller makes to that
             * list show through the getter.
             */
            public void setBank_name_no(List<?> bank_name_no) {
                this.bank_name_no = bank_name_no;
            }
        }
    }
}
