/*
 * Groups three strings: extra info, a product id and an order id. With no @SerializedName, any
 * Gson mapping uses these field names directly.
 */
package com.galneza.data;

public class GooglePayCallbackDao {

    private String extraInfo;
    private String productId;
    private String orderId;


    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Every value is printed quoted, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "GooglePayCallbackDao{" +
                "extraInfo='" + extraInfo + '\'' +
                ", productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
