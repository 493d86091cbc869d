/*
 * Data-binding adapters that let layouts set a formatted date, an image from a bitmap or drawable,
 * and a text color given as a string.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class ViewUtils {
    @BindingAdapter({"trx_date"})
    public static void setFormattedDate(TextView txtVw, String date){
        try {
            // Input is a timestamp with milliseconds and a numeric zone offset such as +0000.
            // Output is a 12-hour time with AM/PM followed by day/month/two-digit year. Both
            // formats use the device's default locale and time zone.
            DateFormat inputDf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            DateFormat outputDf = new SimpleDateFormat("hh:mm a dd/MM/yy");
            txtVw.setText(outputDf.format(inputDf.parse(date)));
        }catch (Exception e){
            e.printStackTrace();
            // A date that cannot be read is shown as given, so a reused row keeps no old date.
            txtVw.setText(date);
        }
    }

    @BindingAdapter(value = {"bitmap", "drawable"})
    public static void setImageSrcBitmap(ImageView imgVw, Bitmap bitmap, Drawable drawable){
        // The bitmap wins when both are set. With no bitmap the drawable is used, and a null
        // drawable clears the image.
        if(bitmap == null) {
            imgVw.setImageDrawable(drawable);
        }else {
            imgVw.setImageBitmap(bitmap);
        }
    }

    @BindingAdapter(value = {"bitmap", "drawable"})
    public static void setImageSrcBitmap(CircleImageView imgVw, Bitmap bitmap, Drawable drawable){
        if(bitmap == null) {
            imgVw.setImageDrawable(drawable);
        }else {
            imgVw.setImageBitmap(bitmap);
        }
    }

    @BindingAdapter("textColor")
    public static void setTextColor(TextView txtVw,String color){
        if(color != null){
            // Accepts #RRGGBB, #AARRGGBB or a color name; any other string throws
            // IllegalArgumentException. Null leaves the current color.
            txtVw.setTextColor(Color.parseColor(color));
        }
    }
}
