// Stand-in for the AMap location SDK (com.amap.api.location): a fix from Android's LocationManager plus
// the address fields Geocoder gave (adcode/citycode from the Address extras "adcode"/"citycode"), else empty.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;

/**
 * The address fields stay empty strings unless AMapLocationClient's Geocoder lookup succeeds,
 * while the AMap SDK fills them from its own reverse geocoding.
 */
public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    private String country = "", province = "", city = "", district = "", street = "", streetNum = "",
            cityCode = "", adCode = "", address = "", poiName = "";
    final AMapLocationQualityReport qualityReport = new AMapLocationQualityReport();

    AMapLocation(Location l) {
        super(l);
    }

    void setAddress(Address a) {
        country = s(a.getCountryName());
        province = s(a.getAdminArea());
        // 直辖市没有 locality 时以省为市
        city = a.getLocality() != null ? a.getLocality() : province;
        district = s(a.getSubLocality());
        street = s(a.getThoroughfare());
        streetNum = s(a.getSubThoroughfare());
        poiName = s(a.getFeatureName());
        address = a.getMaxAddressLineIndex() >= 0 ? s(a.getAddressLine(0)) : "";
        Bundle extras = a.getExtras();
        if (extras != null) {
            adCode = s(extras.getString("adcode"));
            cityCode = s(extras.getString("citycode"));
        }
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    // 1 = GPS 定位, 5 = 网络定位
    public int getLocationType() { return "gps".equals(getProvider()) ? 1 : 5; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNum() { return streetNum; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
    public String getPoiName() { return poiName; }
    public AMapLocationQualityReport getLocationQualityReport() { return qualityReport; }
}
