/*
 * Builds one list row per entry, in one of two modes. With a non-null font list, a row shows a
 * remote thumbnail, the item's own size text, a "NEW" mark and an emoji or Unicode label. With
 * only a path list, a row shows the file name drawn in the font loaded from that file, plus the
 * file's size measured on disk. The font list wins when both are given, and getCount follows the
 * same precedence, reporting zero rows when neither list is given.
 */
package com.melviro.mifontinstaller.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import com.melviro.mifontinstaller.R;
import com.melviro.mifontinstaller.data.FontItem;

import java.io.File;
import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<FontItem> fonts;
    ArrayList<String> paths;

    /**
     * Either list may be null; the non-null one picks the row mode.
     */
    public FontListAdapter(Activity activity, ArrayList<FontItem> fonts, ArrayList<String> paths) {
        this.activity = activity;
        this.fonts = fonts;
        this.paths = paths;
    }

    /**
     * Sizes above 1024 KB are shown in MB, cut to at most four characters: 1300000 bytes is 1269
     * KB, so it gives "1.23 MB", and exactly 2 MB gives "2.0 MB". Smaller files give whole KB,
     * rounded down: 500000 bytes gives "488 KB".
     */
    public String formatSize(String path) {
        File file = new File(path);
        long kilobytes = file.length() / 1024;
        if (kilobytes > 1024L) {
            // Float division gives for example 1.2397766 for 1300000 bytes, and the four-character
            // cut then keeps "1.23" without rounding.
            String megabytes = String.valueOf(file.length() / 1048576F);
            return megabytes.substring(0, Math.min(4, megabytes.length())) + " MB";
        } else {
            return kilobytes + " KB";
        }
    }

    @Override
    public int getCount() {
        if (fonts != null) {
            return fonts.size();
        } else if (paths != null) {
            return paths.size();
        } else {
            return 0;
        }
    }

    /**
     * Every row reports a null item and id 0, so callers read the lists by position instead.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the passed-in view is not reused, so no text
        // or typeface from another row carries over.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item, null);
        TextView count = rowView.findViewById(R.id.count);
        // Positions start at 0 but numbers shown start at 1, so position 0 shows "1".
        count.setText(i + 1 + "");

        if (fonts != null){
            ImageView thumbnail = rowView.findViewById(R.id.thumbnail);
            String imgUrl = fonts.get(i).getThumb();
            Picasso.with(activity).load(imgUrl).into(thumbnail);

            final TextView tvSize = rowView.findViewById(R.id.tvSize);
            tvSize.setText(fonts.get(i).getSize());
            int color = activity.getResources().getColor(R.color.colorAccent);
            tvSize.setTextColor(color);

            // Only new items get this text; other rows keep whatever the layout sets.
            if (fonts.get(i).isNew()) {
                TextView is_new = rowView.findViewById(R.id.is_new);
                is_new.setText("\uD83D\uDD25NEW");
            }
        } else if (paths != null){
            TextView name = rowView.findViewById(R.id.tv);
            name.setText(new File(paths.get(i)).getName());
            // A file that is not a loadable font throws here, and the row then keeps its name in
            // the default typeface.
            try {
                Typeface myfont = Typeface.createFromFile(paths.get(i));
                name.setTypeface(myfont);
            } catch (Exception e){
                e.printStackTrace();
            }

            final TextView tvSize = rowView.findViewById(R.id.tvSize);
            tvSize.setText(formatSize(paths.get(i)));
            int color = activity.getResources().getColor(R.color.colorAccent);
            tvSize.setTextColor(color);
        }

        // Any exception in this block, such as from a null category, is swallowed and leaves the
        // label as the layout sets it.
        try{
            if (fonts != null){
                if (fonts.get(i).getCategory().equalsIgnoreCase("emoji")){
                    TextView myanmar = rowView.findViewById(R.id.myanmar);
                    myanmar.setText(fonts.get(i).getLabel());
                    int color = Color.rgb(33, 150, 243);
                    myanmar.setTextColor(color);
                }
                // Checked after the emoji case, so an item that is both shows "Unicode".
                if (fonts.get(i).isUnicode()){
                    TextView myanmar = rowView.findViewById(R.id.myanmar);
                    myanmar.setText("Unicode");
                    int color = Color.rgb(33, 150, 243);
                    myanmar.setTextColor(color);
                }


            }
        }catch (Exception e){
        }

        return rowView;
    }
}
