package com.norledor.callerid.model;

import java.io.Serializable;

public class Info implements Serializable {

    public String seriesNo;
    public String cityName;
    public String companyName;
    public String mobileNo;
    public String countryName;



    /**
     * The parameter names are swapped: cName is stored as companyName and coName as cityName.
     */
    public Info(String seriesNo, String cName, String coName) {

        this.seriesNo = seriesNo;
        this.cityName = coName;
        this.companyName = cName;
    }

    public Info(String seriesNo, String cName, String coName, String countryN) {

        this.seriesNo = seriesNo;
        this.cityName = coName;
        this.companyName = cName;
        this.countryName = countryN;
    }

    /**
     * All fields start as empty strings rather than null.
     */
    public Info() {
        seriesNo = "";
        cityName = "";
        companyName = "";
        mobileNo = "";
        countryName = "";
    }

}
