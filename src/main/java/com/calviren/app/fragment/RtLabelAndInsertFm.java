/*
 * Shows a three-column grid of LabelAndInsertModel items and passes each tap, together with the
 * adapter, to a listener set by the caller. The grid and its adapter are built on the first
 * onCreateView and then reused. Later calls detach the grid from its old parent before returning
 * it. Callers append items with setModels and refresh with notifyDataSetChanged. Whenever the
 * fragment resumes with no items, a ToHome event is posted on the default EventBus.
 */
package com.calviren.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.calviren.app.adapter.LabelAndInsertGridAdapter;
import com.calviren.app.eventbus.ToHome;
import com.calviren.app.model.LabelAndInsertModel;
import com.calviren.app.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RtLabelAndInsertFm extends Fragment {
    private  LabelAndInsertGridAdapter adapter = null;
    private GridView gridView = null;
    private GridViewItemClick gridViewItemClick = null;
    /**
     * The adapter is built over this same list instance and the field is never reassigned, so
     * items appended later reach the adapter after notifyDataSetChanged.
     */
    private List<LabelAndInsertModel> models = new ArrayList<>();
    Context context;


    public void setGridViewItemClick(GridViewItemClick gridViewItemClick) {
        this.gridViewItemClick = gridViewItemClick;
    }

    public List<LabelAndInsertModel> getModels() {
        return models;
    }

    public void setModels(List<LabelAndInsertModel> models) {
        // Appends rather than replaces, so calling it twice with the same items shows them twice.
        // A null argument makes addAll throw.
        this.models.addAll(models);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because onCreateView builds the GridView and adapter with it.
        context = getActivity();

    }

    public LabelAndInsertGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A view can have only one parent, so the reused grid is removed from its previous
            // container before being returned again.
            if (gridView!=null) {
                ViewGroup parent = (ViewGroup) gridView.getParent();
                if (parent!=null) {
                    parent.removeView(gridView);
                }
            } else {
                gridView = new GridView(context);
                // Three columns with 5 dp gaps, converted to pixels for the current screen
                // density.
                gridView.setNumColumns(3);
                gridView.setHorizontalSpacing((int) Util.dip2px(context, 5));
                gridView.setVerticalSpacing((int) Util.dip2px(context, 5));
                adapter = new LabelAndInsertGridAdapter(context, models);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps do nothing until setGridViewItemClick has been called.
                        if (gridViewItemClick!=null) {
                            gridViewItemClick.onClick(position,adapter);
                        }
                    }
                });

            }
        return gridView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // models is never null here because it is initialised at declaration, so in practice this
        // tests for an empty list.
        if (models==null||models.size()==0) {
            EventBus.getDefault().post(new ToHome());
        }
    }

    public void notifyDataSetChanged() {
        // The adapter is null until the first onCreateView, so a refresh requested before then
        // does nothing.
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface GridViewItemClick {
        void onClick(int position, LabelAndInsertGridAdapter adapter);
    }
}
