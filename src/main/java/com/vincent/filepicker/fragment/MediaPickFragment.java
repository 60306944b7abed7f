/*
 * Subclasses supply the MediaStore table, a type code, a toast unit and a fallback that builds a
 * type from a path. onCreateView reads MaxNumber from the arguments, builds a four-column grid
 * over allMedias and starts a load; queryMedias runs on an IO thread, and onNext swaps the result
 * in on the main thread. The selection in medias is compared through LocalMedia.equals, that is by
 * path, so it survives reloads for files that still exist and retainAll drops the rest.
 */
package com.vincent.filepicker.fragment;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vincent.filepicker.R;
import com.vincent.filepicker.event.OnSubmitEvent;
import com.vincent.filepicker.filter.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片/视频选择页的共同部分：从媒体库读出文件排成网格，点击选中或取消（最多 MaxNumber 个），"确定"发出 OnSubmitEvent。
 */
abstract class MediaPickFragment extends Fragment {

    /** 选中的文件 */
    public List<LocalMedia> medias = new ArrayList<>();

    /**
     * Everything the last query returned, newest first; the grid shows this list, while medias
     * holds the chosen subset.
     */
    private final List<LocalMedia> allMedias = new ArrayList<>();
    /**
     * Zero when the arguments lack MaxNumber, in which case toggle refuses every new selection.
     */
    private int maxNumber;
    private MediaAdapter adapter;
    private TextView tvCount;

    /** 媒体库地址 */
    abstract Uri contentUri();

    /** 1 图片，2 视频 */
    abstract int mimeType();

    /** 超出数量时的提示单位，如 "张图片" */
    abstract String unitText();

    /** 由文件路径生成的类型，媒体库没有记录类型时使用 */
    abstract String typeOf(String path);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vincent_fragment_media_pick, container, false);
        maxNumber = getArguments() == null ? 0 : getArguments().getInt("MaxNumber", 0);
        RecyclerView rvMedia = (RecyclerView) view.findViewById(R.id.rv_media_pick);
        rvMedia.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new MediaAdapter();
        rvMedia.setAdapter(adapter);
        tvCount = (TextView) view.findViewById(R.id.tv_media_pick_count);
        view.findViewById(R.id.tv_media_pick_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries no data; the selection stays in medias.
                EventBus.getDefault().post(new OnSubmitEvent());
            }
        });
        // Shows 0/max before the first load finishes.
        updateCount();
        // A null trigger means the first load disables no view.
        loadMedias(null);
        return view;
    }

    /**
     * 重新读取媒体库；读取期间 trigger 不可点击
     */
    public void scanData(View trigger) {
        loadMedias(trigger);
    }

    private void loadMedias(final View trigger) {
        if (trigger != null) {
            trigger.setEnabled(false);
        }
        // The application context is captured here on the main thread and is the only context the
        // background query uses; getContext must be non-null at this point.
        final Context context = getContext().getApplicationContext();
        // fromCallable runs queryMedias on Schedulers.io and delivers the list on the main thread,
        // where views may be touched.
        Observable.fromCallable(new Callable<List<LocalMedia>>() {
            @Override
            public List<LocalMedia> call() {
                return queryMedias(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<LocalMedia>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (trigger != null) {
                            trigger.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNext(List<LocalMedia> list) {
                        // allMedias is refilled in place because the adapter reads it directly.
                        allMedias.clear();
                        allMedias.addAll(list);
                        // 已删除的文件不再保留选中
                        medias.retainAll(list);
                        updateCount();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // The trigger is re-enabled only once the new list is in place, so that
                        // view cannot start a second scan mid-load.
                        if (trigger != null) {
                            trigger.setEnabled(true);
                        }
                    }
                });
    }

    private List<LocalMedia> queryMedias(Context context) {
        List<LocalMedia> list = new ArrayList<>();
        String[] projection = {"_data", "mime_type", "duration"};
        // Duration is requested only for videos; the two-column projection for other types keeps
        // indexes 0 and 1 the same.
        if (mimeType() != 2) {
            projection = new String[]{"_data", "mime_type"};
        }
        // Sorted newest first by date_added; a null cursor yields an empty list.
        Cursor cursor = context.getContentResolver().query(contentUri(), projection, null, null, "date_added DESC");
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped, so stale MediaStore
                // entries never appear.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                // Each query assigns a new UUID, so guid is not stable across reloads; equality
                // still uses path.
                media.setGuid(UUID.randomUUID().toString());
                media.setLocal(true);
                media.setMimeType(mimeType());
                String type = cursor.getString(1);
                // The MediaStore mime_type is used when present; typeOf(path) only fills in a null
                // one.
                media.setPictureType(type == null ? typeOf(path) : type);
                if (mimeType() == 2) {
                    // The duration column is in milliseconds, the unit LocalMedia.duration uses.
                    media.setDuration(cursor.getLong(2));
                }
                list.add(media);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private void updateCount() {
        if (tvCount != null) {
            // Selected count over the limit, for example 2/9.
            tvCount.setText(String.format(Locale.CHINA, "%d/%d", medias.size(), maxNumber));
        }
    }

    private void toggle(LocalMedia media) {
        // contains and remove use path equality, so a media object from a fresh query matches the
        // one selected earlier.
        if (medias.contains(media)) {
            medias.remove(media);
        } else if (medias.size() >= maxNumber) {
            Toast.makeText(getContext(), "最多只能选择" + maxNumber + unitText(), Toast.LENGTH_SHORT).show();
            return;
        } else {
            medias.add(media);
        }
        updateCount();
        // The whole grid is refreshed because toggle does not know the item's position.
        adapter.notifyDataSetChanged();
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {

        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vincent_item_media_pick, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            // Each bind attaches a new listener that captures this media, so a recycled holder
            // toggles its current item.
            final LocalMedia media = allMedias.get(position);
            Glide.with(holder.ivThumb).load(new File(media.getPath())).into(holder.ivThumb);
            // The check mark follows the selection through path equality.
            holder.ivCheck.setSelected(medias.contains(media));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(media);
                }
            });
        }

        @Override
        public int getItemCount() {
            return allMedias.size();
        }
    }

    private static class MediaHolder extends RecyclerView.ViewHolder {
        ImageView ivThumb;
        ImageView ivCheck;

        MediaHolder(View itemView) {
            super(itemView);
            ivThumb = (ImageView) itemView.findViewById(R.id.iv_media_pick_thumb);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_media_pick_check);
        }
    }
}
