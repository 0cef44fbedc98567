/*
 * Holds a logged-in user's session data: token, ids, name, company, payment and admin strings, a
 * real-name string and a nested UserDetailsInfo with account details. Both classes are
 * Serializable plain get/set holders, except that UserDetailsInfo.getBalance never returns null.
 * Flags such as is_admin and realname stay strings and are not parsed here, so any check on their
 * values belongs to the caller.
 */
package com.qualevio.evidence.app.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserInfo implements Serializable {

    // token
    private String api_token;

    // 用户id
    private String user_id;

    // 用户名
    private String username;

    /**
     * Kept as an opaque string; nothing here reads or changes it.
     */
    private String guacd;

    // 用户详细信息
    private UserDetailsInfo data;

    // 用户公司id
    private String company_id;

    // 用户支付相关信息
    private String pay;

    // 是否是管理员
    private String is_admin;

    // 用户实名信息
    private String realname;

    public String getApi_token() {
        return api_token;
    }

    public String getCompany_id() {
        return company_id;
    }

    public UserDetailsInfo getData() {
        return data;
    }

    public String getGuacd() {
        return guacd;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getPay() {
        return pay;
    }

    public String getRealname() {
        return realname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * Stores the nested details object as given; if null is passed, getData returns null.
     */
    public void setData(UserDetailsInfo data) {
        this.data = data;
    }

    public void setGuacd(String guacd) {
        this.guacd = guacd;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Account details nested in UserInfo.data; Serializable so the outer object can be serialized
     * along with it.
     */
    public static class UserDetailsInfo implements Serializable {
        //用户账户余额
        private BigDecimal balance;
        //用户邮箱地址
        private String email;
        //用户所属企业
        private String organization_name;
        //用户付费方式
        private int pay_type;
        //用户手机号码
        private String phone;
        //实名认证状态
        private long real_name_flag;
        //用户类型
        private long type;
        //用户名
        private String user_name;

        public BigDecimal getBalance() {
            // A missing balance reads as zero: with balance null, getBalance() returns
            // BigDecimal.ZERO, so callers can add or compare without a null check, while the field
            // itself stays null.
            if (balance == null) {
                return BigDecimal.ZERO;
            }
            return balance;
        }

        public String getEmail() {
            return email;
        }

        public String getOrganization_name() {
            return organization_name;
        }

        /**
         * Returns the raw int code; no mapping to a payment method is done here, and
         * real_name_flag and type are longs by contrast.
         */
        public int getPay_type() {
            return pay_type;
        }

        public String getPhone() {
            return phone;
        }

        public long getReal_name_flag() {
            return real_name_flag;
        }

        public long getType() {
            return type;
        }

        public String getUser_name() {
            return user_name;
        }

        /**
         * Accepts null; the getter then maps it back to zero.
         */
        public void setBalance(BigDecimal balance) {
            this.balance = balance;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setReal_name_flag(long real_name_flag) {
            this.real_name_flag = real_name_flag;
        }

        public void setType(long type) {
            this.type = type;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
