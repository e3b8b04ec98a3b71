/*
 * Wraps the list of CouponDao entries found under the JSON key "voucher". The list is null when
 * that key is missing. getVoucher returns the stored list itself.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherDao {

    @SerializedName("voucher")
    private List<CouponDao> voucher;

    public List<CouponDao> getVoucher() {
        return voucher;
    }

    public void setVoucher(List<CouponDao> voucher) {
        this.voucher = voucher;
    }


    @Override
    public String toString() {
        return "Voucher{" +
                ", couponDaos=" + voucher +
                '}';
    }
}
