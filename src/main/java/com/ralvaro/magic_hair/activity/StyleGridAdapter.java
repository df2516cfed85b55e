/*
 * Lays out a style package's styles in rows of four thumbnails for the package detail screen.
 * getCount turns the style count into a row count, and getView fills each row's four image slots
 * from consecutive styles. Slots past the end of the list or holding id 0 are hidden, and tapping
 * a shown thumbnail runs StylePurchaseClickListener.
 */
package com.ralvaro.magic_hair.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.api.StyleItem;
import com.ralvaro.magic_hair.cache.AsyncImageView;
import com.ralvaro.magic_hair.cache.ImageUrlBuilder;
import com.ralvaro.magic_hair.data.StyleRepository;

import java.util.List;

final class StyleGridAdapter extends BaseAdapter {
    final HairStylePackageDetailActivity activity;

    StyleGridAdapter(HairStylePackageDetailActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * A styleId of 0 hides the slot, so a recycled row does not keep showing an old thumbnail in
     * an empty slot.
     */
    private void bindStyleImage(long styleId, AsyncImageView styleView) {
        if (styleId != 0) {
            String thumbnail = StyleRepository.getInstance(this.activity).getThumbnailUrl(styleId);
            styleView.setVisibility(View.VISIBLE);
            styleView.setImageInfo(ImageUrlBuilder.build("forum_thumbnail", thumbnail));

            // A new listener is set on every bind, and each one reads the package from the
            // activity at click time.
            styleView.setOnClickListener(new StylePurchaseClickListener(this));
        } else {
            styleView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        // Without a package the grid has no rows, so getView, which reads stylePackage without a
        // check, is not asked for any.
        int styleCount = 0;

        if (this.activity.stylePackage != null) {
            if (this.activity.stylePackage.getStyles() != null) {
                styleCount = this.activity.stylePackage.getStyles().size();
            }

            // Ceiling division by four: 9 styles give 3 rows, 8 give 2, and 0 styles or a null
            // style list give 0.
            styleCount = styleCount % 4 == 0 ? styleCount / 4 : (styleCount / 4 + 1);
        }

        return styleCount;
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed, so callers get null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // This holder is replaced by the tag below, whether the row was just inflated or recycled.
        StyleGridViewHolder holder = new StyleGridViewHolder();

        if (convertView == null) {
            convertView = View.inflate(this.activity, R.layout.hair_style_package_detail_item, null);
            holder.styleView1 = (AsyncImageView) convertView.findViewById(R.id.hair_style1);
            holder.styleView2 = (AsyncImageView) convertView.findViewById(R.id.hair_style2);
            holder.styleView3 = (AsyncImageView) convertView.findViewById(R.id.hair_style3);
            holder.styleView4 = (AsyncImageView) convertView.findViewById(R.id.hair_style4);
            // The holder is kept as the row's tag so that recycled rows skip the findViewById
            // calls.
            convertView.setTag(holder);
        }

        holder = (StyleGridViewHolder) convertView.getTag();

        // Each row covers four styles in order. For example, row 2 shows indices 8 to 11.
        int index = position * 4;
        List<StyleItem> styles = this.activity.stylePackage.getStyles();
        // the default style id is 0, 0 means no image resource can be displayed.

        if (styles != null) {
            // A slot past the last style, or one holding a null entry, is bound with id 0 and
            // hidden. With 6 styles, row 1 shows indices 4 and 5 and hides its last two slots.
            if (index >= 0 && index < styles.size() && styles.get(index) != null) {
                bindStyleImage(styles.get(index).getStyleId(), holder.styleView1);
            } else {
                bindStyleImage(0, holder.styleView1);
            }

            index++;
            if (index >= 0 && index < styles.size() && styles.get(index) != null) {
                bindStyleImage(styles.get(index).getStyleId(), holder.styleView2);
            } else {
                bindStyleImage(0, holder.styleView2);
            }

            index++;
            if (index >= 0 && index < styles.size() && styles.get(index) != null) {
                bindStyleImage(styles.get(index).getStyleId(), holder.styleView3);
            } else {
                bindStyleImage(0, holder.styleView3);
            }

            index++;
            if (index >= 0 && index < styles.size() && styles.get(index) != null) {
                bindStyleImage(styles.get(index).getStyleId(), holder.styleView4);
            } else {
                bindStyleImage(0, holder.styleView4);
            }
        }

        return convertView;
    }
}
