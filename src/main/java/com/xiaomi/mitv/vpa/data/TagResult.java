package com.xiaomi.mitv.vpa.data;

public class TagResult {
    public int mDeviceType=-1;//小米企业电视，小米企业显示屏
    private String  mDeviceTypeName;//根据mDeviceType设置名称
    public Long mRegionId=null;//区域 园区
    public Long mBuildId=null;//楼栋ID
    public Long mFloorId=null;//楼层ID
    public String mRegionStr="";//区域 园区
    public String mBuildStr="";//楼栋
    public String mFloorStr="";//楼层
    public String mAllTagDesc;//描述 区域 园区 楼栋 楼层 全部信息

    /**
     * Every mDeviceType except 0, including the unset -1, gives the display-screen name. This
     * getter also overwrites anything set through setDeviceTypeName.
     */
    public String getDeviceTypeName() {
        if(mDeviceType==0){
            mDeviceTypeName="小米企业电视";
        }else{
            mDeviceTypeName="小米企业显示屏";
        }
        return mDeviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        mDeviceTypeName = deviceTypeName;
    }

    /**
     * Clears the ids and device type, but leaves the three name strings and mAllTagDesc unchanged.
     */
    public void reset(){
        this.mRegionId=null;//区域 园区
        this.mBuildId=null;//楼栋ID
        this.mFloorId=null;//楼层ID
        this.mDeviceTypeName=null;
        this.mDeviceType=-1;
    }
}
