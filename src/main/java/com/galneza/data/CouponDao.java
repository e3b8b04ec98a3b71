/*
 * Describes one coupon as Gson reads it from JSON: identity, name, text, image, game, usage
 * window, two amounts, a type and a status. Each field maps one snake_case key. Plain accessors
 * read and write the fields with no checks or conversion, so every value passes through exactly as
 * received. toString prints all eleven fields.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class CouponDao {

    @SerializedName("id")
    private String id;
    @SerializedName("gift_name")
    private String giftName;
    @SerializedName("description")
    private String description;

    @SerializedName("images")
    private String images;

    @SerializedName("game_id")
    private String gameId;

    /**
     * Both usage times stay raw strings, and nothing here parses or compares them, so any format
     * from the source is stored unchecked.
     */
    @SerializedName("use_start_time")
    private String useStartTime;

    @SerializedName("use_end_time")
    private String useEndTime;

    /**
     * Gson reads money and smoney as int, so a fractional JSON value such as 9.5 fails to parse
     * instead of being rounded.
     */
    @SerializedName("money")
    private int money;

    @SerializedName("smoney")
    private int smoney;

    @SerializedName("type")
    private String type;

    /**
     * The value 4 survives only when Gson builds the object through the implicit no-argument
     * constructor and the "status" key is missing. A present key, even 0, replaces it.
     */
    @SerializedName("status")
    private int status = 4;


    public String getId() {
        return id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setSmoney(int smoney) {
        this.smoney = smoney;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getDescription() {
        return description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getMoney() {
        return money;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSmoney() {
        return smoney;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * gameId is printed without quotes, unlike the other string fields.
     */
    @Override
    public String toString() {
        return "CouponDao{" +
                "id='" + id + '\'' +
                ", gift_name='" + giftName + '\'' +
                ", description='" + description + '\'' +
                ", images='" + images + '\'' +
                ", game_id=" + gameId +
                ", use_start_time='" + useStartTime + '\'' +
                ", use_end_time='" + useEndTime + '\'' +
                ", money=" + money +
                ", smoney=" + smoney +
                ", type='" + type + '\'' +
                ", status=" + status +
                '}';
    }
}
