/*
 * Lists thermostat names for drag-to-reorder and swipe removal, reading them from the shared
 * DeviceCache.thermostatNames list. Touching a row's handle asks the callback to start a drag.
 * Each move swaps two entries in the list given to the constructor. It then rewrites, on a pool
 * thread, a drag.txt file in a folder named after DeviceCache.selectedName, using the cache list's
 * current order. Dismissing a row removes it from the cache list directly.
 */
package com.talvefen.saswell.all.adapter.recyclerview;

import android.os.Environment;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.saswell.all.R;

import app.state.DeviceCache;
import app.core.module.main.recycler.helper.ItemTouchAdapter;
import app.core.module.main.recycler.helper.OnStartDragListener;
import app.pool.ThreadPools;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DragItemAdapter extends RecyclerView.Adapter<DragItemAdapter.DragViewHolder> implements ItemTouchAdapter {
    /**
     * Root of external storage with a trailing slash; the order file's folder is built under it.
     */
    String storageDir = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * Only onItemMove changes this list; binding and the item count read
     * DeviceCache.thermostatNames instead.
     */
    List<String> items = new ArrayList<>();
    private final OnStartDragListener callback;

    public DragItemAdapter(List<String> listStr, OnStartDragListener callback) {

        this.items = listStr;
        Log.e("listStr11", items.size() + "");
        this.callback = callback;
    }


    @Override
    public void onItemDismiss(int position) {
        // Removing from the shared cache list also shrinks getItemCount.
        DeviceCache.thermostatNames.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(final DragViewHolder holder, int position) {

        if (DeviceCache.thermostatNames == null || DeviceCache.thermostatNames.size() <= 0) {
            return;
        }

        holder.title.setText(DeviceCache.thermostatNames.get(position));
        holder.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Only the press starts the drag; returning false lets other touch handling on the
                // handle still see the event.
                if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                    callback.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    /**
     * 拖动移动
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Log.e("onItemMove", items.size() + "");
        // The swap happens in items, not in the cache list the rows are drawn from;
        // notifyItemMoved moves the rows on screen.
        Collections.swap(items, fromPosition, toPosition);
        Log.e("fromPosition", String.valueOf(fromPosition));
        Log.e("toPosition", String.valueOf(toPosition));
        notifyItemMoved(fromPosition, toPosition);
        //拖拽顺序输出到控制台
        for (String s : DeviceCache.thermostatNames) {
            Log.e("数据", s);
        }
        // The pool thread reads the cache list as it is when the thread runs, not as it was at the
        // swap.
        ThreadPools.getPool().execute(new Runnable() {
            @Override
            public void run() {
                //拖拽顺序输出到Txt中
                final String path = storageDir + DeviceCache.selectedName;
                File UserFileDir = new File(path);
                if (!UserFileDir.exists()) {
                    UserFileDir.mkdirs();
                }
                try {
                    //路径 + 文件名
                    File orderName = new File(path, "drag.txt");
                    // Deleting and recreating the file means each move rewrites the whole order
                    // instead of adding to the old one.
                    if (orderName.exists()) {        //如果存在则删除重新写入
                        orderName.delete();
                    }
                    orderName.createNewFile();

                    for (String thermostatName : DeviceCache.thermostatNames) {
                        Log.e("shuju111", "onDestroy: " + thermostatName);
                        // A new appending writer per name adds one line each; a name Room1 gives
                        // {"name":"Room1"}, then CR LF, and the last line also ends with a comma.
                        FileWriter fw = new FileWriter(orderName, true);
                        fw.write("{");
                        fw.write("\"name\"" + ":" + "\"" + thermostatName + "\"");

                        fw.write("},");
                        fw.write("\r\n");
                        fw.close();

                    }




                } catch (Exception e) {
                    // A failure is printed, and the file may be left partly written.
                    e.printStackTrace();
                }
            }
        });



        return true;
    }


    @Override
    public int getItemCount() {
        // The cache list must be non-null whenever the count is asked for.
        return DeviceCache.thermostatNames.size();
    }


    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_item_drag, parent, false);
        return new DragViewHolder(itemView);
    }


    class DragViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        ImageView dragHandle;

        public DragViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.drag_item);
            dragHandle = itemView.findViewById(R.id.drag_image);
        }
    }
}
