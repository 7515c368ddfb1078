/*
 * Loads the home hot-shortcut entries from a JSON asset, parses them with Gson into WebShortcut
 * items, then swaps them in as the list data and refreshes. Until that load delivers, the adapter
 * shows its initial, empty data. Each row shows a shortcut's title and subtitle and an icon looked
 * up from the shortcut's resource image id. The order of entries in the asset is the order of
 * rows.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.base.BaseRecyclerAdapter;
import com.telvalix.common.entity.WebShortcut;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.utils.UIHelper;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.shrmt.R;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class RmShHomeHotAdapter extends BaseRecyclerAdapter<WebShortcut> {
    private Disposable mDisposable;

    public RmShHomeHotAdapter(Context context) {
        super(context);
        // The first lambda reads and parses the asset and emits one list. The second lambda
        // installs that list, redraws all rows, and disposes the subscription since nothing more
        // is expected.
        mDisposable = RxjavaUtis.<List<WebShortcut>>newThread(emitter -> {
            String hot = FileUtils.readAssetsFile(context, context.getString(R.string.assets_home_shortcut_hot), "UTF-8");
            Gson gson = new Gson();
            // The TypeToken keeps the List<WebShortcut> element type, which erasure would
            // otherwise lose, so Gson builds WebShortcut objects.
            Type type = new TypeToken<List<WebShortcut>>() {
            }.getType();
            List<WebShortcut> list = gson.fromJson(hot, type);
            emitter.onNext(list);
        },mListData -> {
            // The parsed list replaces mListData wholesale. A JSON null yields null data.
            this.mListData = mListData;
            notifyDataSetChanged();
            mDisposable.dispose();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.rmsh_item_home_re_men;
    }

    @Override
    public void bindViewHolder(BaseRecyclerHolder holder, int position) {
        WebShortcut webShortcut = mListData.get(position);
        TextView textView = holder.getView(R.id.tv_title);
        textView.setText(webShortcut.getTitle());
        textView = holder.getView(R.id.tv_content);
        textView.setText(webShortcut.getSubtitle());
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(UIHelper.getDrawableId(context, webShortcut.getResourceImageId()));
    }

}
