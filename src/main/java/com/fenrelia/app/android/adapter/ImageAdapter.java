/*
 * Shows a row of review pictures from a list of relative image paths given at construction,
 * loading each one from the server's img folder.
 */
package com.fenrelia.app.android.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenrelia.app.R;
import com.fenrelia.app.service.APPRestClient;
import com.fenrelia.basic.android.base.SWLBaseActivity;
import com.fenrelia.basic.android.recycleview.BaseRecycleAdapter;
import com.fenrelia.basic.android.recycleview.SWLViewHolder;
import com.fenrelia.basic.utils.image.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseRecycleAdapter {
    private static final String IMAGE_FILE_NAME = "image.jpg";

    public ImageAdapter(Context ctx, List list, SWLBaseActivity act) {
        super(ctx, act);
        // setList runs in the constructor, so the adapter has its data before it is attached.
        setList(list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.appraise_img;
    }


    @Override
    public void convert(SWLViewHolder holder, final int position) {
        ImageView img = holder.getView(R.id.img);
        // The URL is APPRestClient.HOST plus "img/" plus the entry, so an entry "a.jpg" loads HOST
        // + "img/a.jpg".
        ImageLoader.DownLoadPic(act1, APPRestClient.HOST + "img/"
                + list.get(position), img);
    }
}
