/*
 * Holds an address record: a numeric id, free-form address text, and three nested Bean parts for
 * province, city and district, each an id plus a name. Every reference field starts non-null, as
 * empty text or a fresh Bean, and each object setter rejects null, so code reading the address can
 * go straight into city or district.
 */
package com.ralranix.agri.v4.land.common.net.model;

import kotlin.jvm.internal.Intrinsics;

public final class AddressBean {
    private String address = "";
    /**
     * Each part starts as its own Bean instance, so filling in the city's fields on a fresh object
     * never changes province or district.
     */
    private Bean city = new Bean();
    private Bean district = new Bean();
    private int id;
    private Bean province = new Bean();

    /**
     * Id and name pair used for all three address levels; the id defaults to 0 and the name to
     * empty text, and setName rejects null.
     */
    public static final class Bean {
        private int id;
        private String name = "";

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }
    }

    public final String getAddress() {
        return this.address;
    }

    public final Bean getCity() {
        return this.city;
    }

    public final Bean getDistrict() {
        return this.district;
    }

    public final int getId() {
        return this.id;
    }

    public final Bean getProvince() {
        return this.province;
    }

    public final void setAddress(String address) {
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setCity(Bean bean) {
        Intrinsics.checkNotNullParameter(bean, "<set-?>");
        this.city = bean;
    }

    public final void setDistrict(Bean bean) {
        Intrinsics.checkNotNullParameter(bean, "<set-?>");
        this.district = bean;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setProvince(Bean bean) {
        Intrinsics.checkNotNullParameter(bean, "<set-?>");
        this.province = bean;
    }
}
