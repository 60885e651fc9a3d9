/*
 * Assembles request parameters through a chained builder: newBuilder returns a fresh Builder, each
 * setter stores one value and returns the same Builder, and build copies every field into a new
 * RequestBuilder. The result has no setters, so later calls on the Builder do not change a
 * RequestBuilder already built, and one Builder can produce several snapshots. Fields never set
 * stay null, except amount, which stays 0.0.
 */
package com.zalroria.dictionary.utils;

public class RequestBuilder {

    private String phone;

    private String password;

    private String openid;

    private String nick;

    private String roomid;

    private String packid;

    /**
     * Integer fields can be null to mark a value never given; amount below is a primitive and
     * cannot.
     */
    private Integer offset;

    private Integer limit;

    private Integer versionCode;

    private String payType;

    /**
     * An unset amount reads as 0.0, the same as an explicit zero.
     */
    private double amount;

    private String zfbaccount;

    private String realname;

    /**
     * Private, so build is the only way to create an instance.
     */
    private RequestBuilder(Builder builder) {
        phone = builder.phone;
        password = builder.password;
        openid = builder.openid;
        nick = builder.nick;
        roomid = builder.roomid;
        packid = builder.packid;
        offset = builder.offset;
        limit = builder.limit;
        versionCode = builder.versionCode;
        payType = builder.payType;
        amount = builder.amount;
        zfbaccount = builder.zfbaccount;
        realname = builder.realname;

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String phone;
        private String password;
        private String openid;
        private String nick;
        private String roomid;
        private String packid;
        private Integer offset;
        private Integer limit;
        private Integer versionCode;
        private String payType;
        private double amount;
        private String zfbaccount;
        private String realname;

        public Builder() {
        }

        /**
         * Each call returns a new object holding the Builder's current values.
         */
        public RequestBuilder build() {
            return new RequestBuilder(this);
        }

        public Builder phone(String val) {
            phone = val;
            return this;
        }

        /**
         * The parameter shadows the field, hence this.password.
         */
        public Builder password(String password) {
            this.password = password;
            return this;
        }

        public Builder openid(String val) {
            openid = val;
            return this;
        }

        public Builder nick(String val) {
            nick = val;
            return this;
        }

        public Builder roomid(String val) {
            this.roomid = val;
            return this;
        }

        public Builder packid(String val) {
            packid = val;
            return this;
        }

        public Builder offset(Integer val) {
            offset = val;
            return this;
        }

        public Builder limit(Integer val) {
            limit = val;
            return this;
        }

        public Builder versionCode(Integer val) {
            versionCode = val;
            return this;
        }

        public Builder payType(String val) {
            payType = val;
            return this;
        }

        /**
         * Takes a primitive double, so null cannot be passed here.
         */
        public Builder amount(double val) {
            amount = val;
            return this;
        }

        public Builder realname(String val) {
            realname = val;
            return this;
        }

        public Builder zfbaccount(String val) {
            zfbaccount = val;
            return this;
        }

    }
}
