package com.torbedor.read.kt.model;

/**
 * A region the user can choose.
 */
public class CountryCode implements java.io.Serializable {
    public String code;
    public String country;
    public String country_code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
