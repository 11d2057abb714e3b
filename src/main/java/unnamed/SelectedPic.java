package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture chosen in the picture picker: a device picture (type 1, id its media id) or the tile
 * that opens the picker again (type 3), with its upload progress (100 uploaded) and whether its
 * delete icon shows.
 */
public class SelectedPic implements Parcelable {

    public long id;
    public int type;
    public int progress;
    public int showDelete;

    public SelectedPic(long id, int type) {
        this.id = id;
        this.type = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(id);
        out.writeInt(type);
        out.writeInt(progress);
        out.writeInt(showDelete);
    }

    public static final Parcelable.Creator<SelectedPic> CREATOR = new Parcelable.Creator<SelectedPic>() {
        public SelectedPic createFromParcel(Parcel in) {
            SelectedPic pic = new SelectedPic(in.readLong(), in.readInt());
            pic.progress = in.readInt();
            pic.showDelete = in.readInt();
            return pic;
        }

        public SelectedPic[] newArray(int size) {
            return new SelectedPic[size];
        }
    };
}
