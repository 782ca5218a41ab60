/*
 * Lists the children of one directory in a full-screen RecyclerView so the user can move into
 * folders, move up toward a root and pick a file. onStart resolves rootPath and currentPath and
 * calls loadDirectory, which sorts the children by name, hands them to FileAdapter, stores the new
 * path and refreshes the breadcrumb and the up button. A row click opens a directory, or for a
 * file either reports it through onFileSelected and dismisses, or only marks the row when
 * selectFiles is false. currentPath is the shared state: loadDirectory changes it and
 * updateBreadcrumbs reads it, so both need the view to exist.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.basecompat.res.DrawableIds;
import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ViewIds;
import app.util2.TimeUtils;

import com.ralranix.support.basecompat.app.adapter.OnSimpleItemTouchListener;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class FilePickerDialog extends CommonDialog<FilePickerDialog> {
    public final FileAdapter adapter = new FileAdapter();

    //顶层目录
    public String rootPath = "";

    //当前目录
    public String currentPath;

    //显示面包屑
    public boolean showBreadcrumbs = true;

    //显示上级目录父目录按钮
    public boolean showFolderUp = true;

    //选择文件
    public boolean selectFiles = true;

    /**
     * Receives the chosen file just before the dialog dismisses; when null, a file click only
     * dismisses.
     */
    public Function1<? super File, Unit> onFileSelected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.basecompat_dialog_filepicker);
        setFullScreen();
    }

    @Override
    public void onStart() {
        super.onStart();

        // rootPath must not be null; an empty one defaults to the external storage root.
        if (rootPath.length() == 0){
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (currentPath == null) {
            currentPath = rootPath;
        }

        // Uses contains, not startsWith: a current path that is a proper substring of root, such
        // as "/storage" with root "/storage/emulated/0", resets to root so the listing never
        // starts above it.
        if(!rootPath.equals(currentPath) && rootPath.contains(currentPath)){
            currentPath = rootPath;
        }

        loadDirectory(currentPath);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(ViewIds.btn_back).setOnClickListener(this::onCancelClick);

        Drawable dividerDrawable = ResourcesCompat.getDrawable(getResources(), DrawableIds.basecompat_shape_divider_item, null);

        ((ImageView)getView().findViewById(ViewIds.btn_folder_up)).setOnClickListener(this::onFolderUpClick);
        ((RecyclerView)getView().findViewById(ViewIds.rv_tree)).setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
        // Throws if the divider drawable resource cannot be loaded.
        decoration.setDrawable(Objects.requireNonNull(dividerDrawable));
        ((RecyclerView)getView().findViewById(ViewIds.rv_tree)).addItemDecoration(decoration);
        ((RecyclerView)getView().findViewById(ViewIds.rv_tree)).addOnItemTouchListener(new OnSimpleItemTouchListener(
                view.getContext(),
                new OnSimpleItemTouchListener.ItemGestureListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        FileItem item = getAdapter().getItem(position);
                        // Rows marked as parent are ignored here.
                        if (item != null && !item.isParent()) {
                            final File file = item.getFile();
                            if (file != null) {
                                if (!file.exists()) {
                                    Toast.makeText(view.getContext(), String.format("File '%s' was not exist", file.getName()), Toast.LENGTH_LONG).show();
                                } else {
                                    //如果这个文件是一个目录, 那么就切换当前目录为它
                                    if (file.isDirectory()) {
                                        navigateTo(file.getAbsolutePath());
                                    } else {
                                        //如果允许选择文件, 那么就选择它并返回
                                        if (isSelectFiles()) {
                                            final Function1<File, Unit> callback = getOnFileSelected();
                                            if (callback != null) {
                                                callback.invoke(file);
                                            }
                                            dismiss();
                                        } else {
                                            // With file picking off, a file click only marks the
                                            // row through the adapter's selection helper and keeps
                                            // the dialog open.
                                            getAdapter().getSelectionHelper().setSelected(position, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
        ));
        ((RecyclerView)getView().findViewById(ViewIds.rv_tree)).setAdapter(this.adapter);

        // currentPath may still be null here; toDisplayPath turns null into "", so the breadcrumb
        // shows just "sdcard".
        updateBreadcrumbs();
    }

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onFolderUpClick(View view) {
        // At root the up button does nothing; elsewhere the parent is loaded, and a null parent at
        // the filesystem root is dropped by loadDirectory.
        if (Objects.equals(getCurrentPath(), getRootPath())) {
            return;
        }
        String path = getCurrentPath();
        if (path != null) {
            File file = new File(path);
            navigateTo(file.getParent());
        }
    }

    /**
     * The up button shows only when enabled and not at root; the breadcrumb is "sdcard" followed
     * by the display path.
     */
    public final void updateBreadcrumbs(){
        ((ImageView)getView().findViewById(ViewIds.btn_folder_up)).setVisibility(showFolderUp && !Objects.equals(currentPath, rootPath) ? View.VISIBLE : View.GONE);
        ((TextView)getView().findViewById(ViewIds.tv_breadcrumbs)).setText("sdcard" +toDisplayPath(currentPath));
        ((TextView)getView().findViewById(ViewIds.tv_breadcrumbs)).setVisibility(showBreadcrumbs ? View.VISIBLE: View.GONE);
    }

    /**
     * With storage at "/storage/emulated/0", that exact path gives "/",
     * "/storage/emulated/0/Download" gives "/Download", and a path outside it is returned
     * unchanged.
     */
    public final String toDisplayPath(final String path){
        if (path == null || path.length() == 0){
            return "";
        }
        final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (path.equals(sdcardPath)){
            return "/";
        }
        // Strip the sdcard prefix only when the path starts with it
        if (path.startsWith(sdcardPath)) {
            return path.substring(sdcardPath.length());
        }
        return path;
    }

    public final String getCurrentPath() {
        return currentPath;
    }

    public final FileAdapter getAdapter() {
        return this.adapter;
    }

    @SuppressWarnings("unchecked")
    public final Function1<File, Unit> getOnFileSelected() {
        return (Function1<File, Unit>) onFileSelected;
    }

    public final boolean isSelectFiles() {
        return selectFiles;
    }

    public final String getRootPath() {
        return rootPath;
    }

    private void navigateTo(final String path) {
        loadDirectory(path);
    }

    /**
     * A null or non-directory path returns early and leaves currentPath and the list as they were.
     */
    public final void loadDirectory(final String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.isDirectory()) {
            return;
        }
        List<FileItem> data = new ArrayList<>();
        File files[] = file.listFiles();
        if (files != null) {
            // Sorted by name with FileNameComparator, so uppercase names come before lowercase
            // ones.
            Arrays.sort(files, new FileNameComparator<File>());
            List<FileItem> values = new ArrayList<>(files.length);
            for (File child : files) {
                final FileItem item = new FileItem();
                item.setFile(child);
                values.add(item);
            }
            if (!values.isEmpty()){
                data.addAll(values);
            }
        }
        // An unreadable directory shows no rows rather than the previous directory's.
        adapter.setData(data);

        // Set after setData so that updateBreadcrumbs reads the new path.
        currentPath = path;
        updateBreadcrumbs();
    }

    // Looks the view up in the holder's cache, finding and caching it on a miss
    private static <V extends View> V findCachedView(RVHolder rvHolder, int id, Class<V> type) {
        View view = (View) rvHolder.views.get(id);
        // Looks the view up again when the cached entry is missing or of another type; type.cast
        // then throws if the found view is not a V, and passes null through.
        if (view == null || !type.isInstance(view)) {
            view = rvHolder.itemView.findViewById(id);
            rvHolder.views.put(id, view);
        }
        return type.cast(view);
    }

    /**
     * Binds each breadcrumb string into tv_name, showing "[error]" for a null entry.
     */
    public static final class BreadcrumbsAdapter extends XAdapter<String, RVHolder>{
        public BreadcrumbsAdapter() {
            super(LayoutRes2.basecompat_dialog_filepicker_breadcrumb_item);
        }

        @Override
        public void bindItem(RVHolder rvHolder, int i, String item) {
            super.bindItem(rvHolder, i, item);
            final TextView nameText = findCachedView(rvHolder, ViewIds.tv_name, TextView.class);
            if (item != null) {
                nameText.setText(item);
            } else {
                nameText.setText("[error]");
            }
        }
    }

    /**
     * Binds a FileItem row: parent rows get a fixed label with no icons, directories get a folder
     * icon and the next arrow, and files get a file icon without the arrow.
     */
    public static final class FileAdapter extends XAdapter<FileItem, RVHolder> {
        public FileAdapter() {
            super(LayoutRes2.basecompat_dialog_filepicker_item);
        }

        @Override
        public void bindItem(RVHolder rvHolder, int i, FileItem item) {
            super.bindItem(rvHolder, i, item);

            if (item != null) {
                final TextView nameText = findCachedView(rvHolder, ViewIds.tv_name, TextView.class);
                final TextView summaryText = findCachedView(rvHolder, ViewIds.tv_summary, TextView.class);
                final ImageView iconView = findCachedView(rvHolder, ViewIds.iv_icon, ImageView.class);
                final ImageView nextView = findCachedView(rvHolder, ViewIds.btn_next, ImageView.class);
                if (item.isParent()) {
                    nameText.setText("上一级目录");
                    summaryText.setText("");
                    iconView.setVisibility(View.GONE);
                    nextView.setVisibility(View.GONE);

                } else {
                    final File file = item.getFile();
                    if (file == null) {
                        nameText.setText("[error]");
                        summaryText.setText("[unknown file]");
                        iconView.setVisibility(View.GONE);
                        nextView.setVisibility(View.GONE);
                    } else {
                        nameText.setText(file.getName());
                        // lastModified is in milliseconds and is passed in seconds; for example,
                        // 12345 ms becomes 12.
                        summaryText.setText(TimeUtils.instance.formatTimestamp(file.lastModified()/1000));

                        if (file.isDirectory()) {
                            iconView.setImageResource(DrawableIds.basecompat_ic_folder);
                            iconView.setVisibility(View.VISIBLE);
                            nextView.setVisibility(View.VISIBLE);
                        } else {
                            iconView.setImageResource(DrawableIds.basecompat_ic_file);
                            iconView.setVisibility(View.VISIBLE);
                            nextView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * One list row; loadDirectory creates each item with parent left false and only the file set.
     */
    public static final class FileItem {
        public boolean parent;
        public File file;

        public final File getFile() {
            return file;
        }

        public final void setFile(File file) {
            this.file = file;
        }

        public final boolean isParent() {
            return parent;
        }

        public static final Companion Companion = new Companion();

        public static final class Companion{
            public Companion() {
            }
        }
    }
}
