/*
 * Carries the descriptive part of a subscribed class, such as titles, description, level,
 * material, consultant and lobby, and moves it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same eleven values in the same order,
 * because a Parcel stores values with no names. SubscribeClassInfoData nests one instance and
 * restores it through this class's CREATOR.
 */
package com.obleno.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeClassDetailData implements Parcelable{
    /**
     * Reads values in exactly the order writeToParcel writes them. For example, consultantSn is
     * the eighth value, written with writeInt and read with readInt. Reading one value out of
     * place, or with a different type, shifts every value after it.
     */
    protected SubscribeClassDetailData(Parcel in) {
        titleEN = in.readString();
        description = in.readString();
        title = in.readString();
        materialImage = in.readString();
        consultant = in.readString();
        materialSn = in.readString();
        level = in.readString();
        consultantSn = in.readInt();
        consultantImage = in.readString();
        lobbyType = in.readString();
        lobbySn = in.readInt();
    }

    /**
     * Android looks up this public static field by name to rebuild instances. This includes the
     * readParcelable call in SubscribeClassInfoData.
     */
    public static final Creator<SubscribeClassDetailData> CREATOR = new Creator<SubscribeClassDetailData>() {
        @Override
        public SubscribeClassDetailData createFromParcel(Parcel in) {
            return new SubscribeClassDetailData(in);
        }

        @Override
        public SubscribeClassDetailData[] newArray(int size) {
            return new SubscribeClassDetailData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleEN);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(materialImage);
        dest.writeString(consultant);
        dest.writeString(materialSn);
        dest.writeString(level);
        dest.writeInt(consultantSn);
        dest.writeString(consultantImage);
        dest.writeString(lobbyType);
        dest.writeInt(lobbySn);
    }


    private String titleEN;


    private String description;


    private String title;


    private String materialImage;


    private String consultant;


    private String materialSn;


    private String level;


    /**
     * consultantSn and lobbySn are ints here, while materialSn, and the sn fields in
     * SessionInfoData, are Strings. Comparisons across these classes need a conversion.
     */
    private int consultantSn;


    private String consultantImage;

    /**
     * The lobby type is kept as text, separately from the numeric lobbySn.
     */
    private String lobbyType;

    private int lobbySn;


    public String getTitleEN() {
        return titleEN;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaterialImage() {
        return materialImage;
    }

    public void setMaterialImage(String materialImage) {
        this.materialImage = materialImage;
    }

    public String getConsultant() {
        return consultant;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public void setMaterialSn(String materialId) {
        this.materialSn = materialId;
    }

    public String getMaterialSn() {
        return materialSn;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getConsultantSn() {
        return consultantSn;
    }

    public void setConsultantSn(int consultantSn) {
        this.consultantSn = consultantSn;
    }

    public boolean isClientLevelMatched() {
        return false;
    }

    public void setIsClientLevelMatched(boolean isMatch) {

    }

    public String getConsultantImage() {
        return consultantImage;
    }

    public void setConsultantImage(String consultantImage) {
        this.consultantImage = consultantImage;
    }

    public String getLobbyType() {
        return lobbyType;
    }

    public void setLobbyType(String lobbyType) {
        this.lobbyType = lobbyType;
    }

    public int getLobbySn() {
        return lobbySn;
    }

    public void setLobbySn(int lobbySn) {
        this.lobbySn = lobbySn;
    }

}
