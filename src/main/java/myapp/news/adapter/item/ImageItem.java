/*
 * Carries one gallery picture's link and caption through a Parcel, so a list of them can travel as
 * an Intent extra. Writing and reading must keep the same field order.
 */
package myapp.news.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            // The first string read is the link and the second the caption, in writeToParcel's
            // order; Parcel strings may be null, so a null caption survives the trip.
            return new ImageItem(in.readString(), in.readString());
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };

    private final String link;
    private final String desc;

    public ImageItem(String link, String desc) {
        this.link = link;
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(desc);
    }
}
