/*
 * Holds a region's id and name, filled from JSON or from a Parcel. Parcelable lets lists of them
 * go in Intent extras such as "preCity". Serializable lets them be held inside the Serializable
 * CityListResponse.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A region (province, city or district) of the city picker. */
public class CityItem implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String name;

    public CityItem(JSONObject json) {
        this.id = json.optInt("Id");
        this.name = json.optString("Name");
    }

    /**
     * Reads in the same order writeToParcel writes, id then name. Changing one order without the
     * other would mix up the fields.
     */
    CityItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.name);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild CityItems and CityItem arrays
     * from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CityItemCreator();

    static final class CityItemCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel in) {
            return new CityItem(in);
        }

        public Object[] newArray(int size) {
            return new CityItem[size];
        }
    }
}
