/*
 * Builds the list of candidate paths in onCreateView by scanning MediaStore files on the calling
 * thread, then shows their file names in a multiple-choice ListView. The ListView's own checked
 * state is the selection; the click listener only undoes a check that pushes the count past
 * MaxNumber.
 */
package com.vincent.filepicker.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.vincent.filepicker.R;
import com.vincent.filepicker.event.OnSubmitEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 选择文档：列出媒体库中后缀为 Suffix 之一的文件，最多选 MaxNumber 个，"确定"发出 OnSubmitEvent
 */
public class NormalFilePickFragment extends Fragment {

    /**
     * Indexes line up with the ListView rows, since names is built from paths in the same order.
     */
    private final List<String> paths = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vincent_fragment_file_pick, container, false);
        final int maxNumber = getArguments() == null ? 0 : getArguments().getInt("MaxNumber", 0);
        String[] suffix = getArguments() == null ? null : getArguments().getStringArray("Suffix");
        // Cleared first so a recreated view does not list the files twice.
        paths.clear();
        // An absent or empty Suffix array leaves the list empty.
        loadFiles(suffix);
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        final ListView lvFile = (ListView) view.findViewById(R.id.lv_file_pick);
        lvFile.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvFile.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        lvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The ListView has already flipped the row's check before this runs, so a count
                // above the limit means the click checked one too many; with max 3, a fourth check
                // is undone, and with max 0 nothing stays checked.
                if (lvFile.getCheckedItemCount() > maxNumber) {
                    lvFile.setItemChecked(position, false);
                    Toast.makeText(getContext(), "最多只能选择" + maxNumber + "个文件", Toast.LENGTH_SHORT).show();
                }
            }
        });
        view.findViewById(R.id.tv_file_pick_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OnSubmitEvent());
            }
        });
        return view;
    }

    private void loadFiles(String[] suffix) {
        if (suffix == null || suffix.length == 0) {
            return;
        }
        // Asks only for the DATA column, newest first.
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns.DATA}, null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null) {
                    continue;
                }
                // Only the path is lower-cased, so Suffix entries must be lower-case to match;
                // with endsWith, an entry without a dot such as pdf also matches a name like
                // notpdf.
                String lower = path.toLowerCase(Locale.ROOT);
                for (String s : suffix) {
                    if (lower.endsWith(s)) {
                        paths.add(path);
                        // break keeps a path from being added twice when several suffixes match
                        // it.
                        break;
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
