/*
 * Mutable address built from free text, a numeric id and three PlaceName parts for province, city
 * and district. Each part starts as its own new PlaceName, so on a fresh object
 * getCity().getName() returns "" without a null check, though the setters accept null and store
 * whatever is passed.
 */
package com.ralranix.agri.v4.survey.air.http.token.bean;

public final class AddressBean {
    private String address = "";
    private PlaceName city = new PlaceName();
    private PlaceName district = new PlaceName();
    private int id;
    private PlaceName province = new PlaceName();

    public final String getAddress() {
        return this.address;
    }

    public final PlaceName getCity() {
        return this.city;
    }

    public final PlaceName getDistrict() {
        return this.district;
    }

    public final int getId() {
        return this.id;
    }

    public final PlaceName getProvince() {
        return this.province;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(PlaceName placeName) {
        this.city = placeName;
    }

    public final void setDistrict(PlaceName placeName) {
        this.district = placeName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setProvince(PlaceName placeName) {
        this.province = placeName;
    }
}
