package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One receiver of the user: region ids, street address, name, phone, post code, the full address
 * ("province city district address") and whether it is the default. The address screens and the
 * checkout screens pass it as extra "ReceiverInfo".
 */
public class ReceiverInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    public long receiverId;
    public int provinceId;
    public int cityId;
    public int districtId;
    public String address = "";
    public String receiverName = "";
    public String mobileNumber = "";
    public String postCode = "";
    public String fullAddress = "";
    public boolean isDefault;
    public String areaCode = "";
    public String phoneNumber = "";
    public String phoneExt = "";

    public ReceiverInfoData() {
    }

    public ReceiverInfoData(JSONObject json) {
        this.receiverId = json.optLong("ReceiverId");
        this.provinceId = json.optInt("ProvinceId");
        this.cityId = json.optInt("CityId");
        this.districtId = json.optInt("DistrictId");
        this.address = json.optString("Address");
        this.receiverName = json.optString("ReceiverName");
        this.mobileNumber = json.optString("MobileNumber");
        this.postCode = json.optString("PostCode");
        this.fullAddress = json.optString("FullAddress");
        this.isDefault = json.optBoolean("IsDefault");
        this.areaCode = json.optString("AreaCode");
        this.phoneNumber = json.optString("PhoneNumber");
        this.phoneExt = json.optString("PhoneExt");
    }
}
