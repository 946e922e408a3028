/*
 * Fetches the favorite listings for the codes in the activity's contractStore and shows them in a
 * two-column grid on the pager's third page. When the response arrives, sortAndShowFavorites
 * orders the list by the positions of mSpinner4 and mSpinner5 and rebinds the adapter. If pager
 * item 2 is current, it also updates the map. The activity's progress indicator is dismissed after
 * both success and error. Like Temp2Fragment, it registers itself with TempActivity in onAttach
 * and relies on that cast everywhere.
 */
package com.cyletia.homefinder_direct.Ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyletia.homefinder_direct.R;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import app.model.Listing2;
import app.listeners.AscendingComparator;
import app.listeners.AscendingVComparator;
import app.listeners.DescParsedWidthComparator;
import app.listeners.DescScoreComparator;
import app.listeners.DescendingComparator2;
import app.listeners.DescendingDistanceComparator;
import app.listeners.DoubleValueAscComparator;
import app.listeners.HouseholdDescComparator;
import app.listeners.RankAscComparator;
import app.listeners.YearAscComparator;
import app.ui.list.AptAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Temp3Fragment extends Fragment
{
    @BindView(R.id.rv_fav)
    public RecyclerView mFavRV;

    public Context context;
    public Unbinder unbinder;
    public ArrayList<String> favCodes;
    public ArrayList<Listing2> favList;

    public String codeQuery;
    public AptAdapter favAdapter;


    public Temp3Fragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        this.context = context;
        ((TempActivity)context).temp3Fragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_temp_3, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Two columns per row.
        mFavRV.setLayoutManager(new GridLayoutManager(context, 2));

        favCodes = ((TempActivity)context).contractStore.getFavoriteCodes();

        // Unlike Temp2Fragment, the request is sent even when there are no favorite codes.
        fetchFavorites();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unbinder.unbind();
    }

    public final void fetchFavorites()
    {
        if(favList == null){
            favList = new ArrayList<>();
        }else{
            favList.clear();
        }


        // Resetting here means an empty favCodes sends an empty string rather than the previous
        // query.
        codeQuery = "";
        for(int i=0; i< favCodes.size(); i++)
        {
            if(i == 0)
            {
                codeQuery = "'" + favCodes.get(i) + "'";
            }
            else
            {
                codeQuery += (",'" + favCodes.get(i)+"'");
            }
        }

        // The networking client is not configured here; the request uses whatever
        // AndroidNetworking was last initialized with.
        ANRequest.PostRequestBuilder apiRequestBuilder = new ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_favorlist.php/");
        apiRequestBuilder.addBodyParameter("code", codeQuery);
        apiRequestBuilder.setPriority(Priority.HIGH);
        apiRequestBuilder.build().getAsObjectList(Listing2.class, new ParsedRequestListener<List<Listing2>>()
        {
            @Override
            public void onResponse(List<Listing2> t)
            {
                favList = (ArrayList<Listing2>) t;
                // Sorting and display need the bound grid, but the progress dismissal below runs
                // either way.
                if(mFavRV != null)
                {
                    sortAndShowFavorites();
                }
                ((TempActivity)context).handleProgressCommand("dismiss");
            }

            @Override
            public void onError(ANError anError)
            {
                ((TempActivity)context).handleProgressCommand("dismiss");
            }
        });

    }

    public void sortAndShowFavorites(){

        // mSpinner4 picks one of five comparator pairs (positions 0 to 4), and mSpinner5 picks the
        // first or second of that pair. For example, positions 1 and 1 choose AscendingComparator.
        // Any other position leaves the list in server order.
        int mChoice = ((TempActivity)context).mSpinner4.getSelectedItemPosition();

        switch (mChoice){
            case 0:
                int mChoice2 = ((TempActivity)context).mSpinner5.getSelectedItemPosition();

                switch(mChoice2){
                    case 0:
                        Collections.sort(favList, DescScoreComparator.INSTANCE);

                        break;
                    case 1:
                        Collections.sort(favList, AscendingVComparator.instance);
                        break;
                }

                break;
            case 1:
                int mChoice3 = ((TempActivity)context).mSpinner5.getSelectedItemPosition();

                switch(mChoice3){
                    case 0:
                        Collections.sort(favList, DescendingComparator2.INSTANCE);
                        break;
                    case 1:
                        Collections.sort(favList, AscendingComparator.INSTANCE);

                        break;
                }

                break;
            case 2:
                int mChoice4 = ((TempActivity)context).mSpinner5.getSelectedItemPosition();

                switch(mChoice4){
                    case 0:
                        Collections.sort(favList, DescendingDistanceComparator.INSTANCE);
                        break;
                    case 1:
                        Collections.sort(favList, DoubleValueAscComparator.INSTANCE);
                        break;
                }

                break;
            case 3:
                int mChoice5 = ((TempActivity)context).mSpinner5.getSelectedItemPosition();

                switch(mChoice5){
                    case 0:
                        Collections.sort(favList, HouseholdDescComparator.INSTANCE);
                        break;
                    case 1:
                        Collections.sort(favList, RankAscComparator.INSTANCE);
                        break;
                }

                break;
            case 4:
                int mChoice6 = ((TempActivity)context).mSpinner5.getSelectedItemPosition();

                switch(mChoice6){
                    case 0:
                        Collections.sort(favList, DescParsedWidthComparator.INSTANCE);
                        break;
                    case 1:
                        Collections.sort(favList, YearAscComparator.INSTANCE);
                        break;
                }

                break;
        }

        // A new adapter is bound on every sort.
        favAdapter = new AptAdapter(context, favList);
        mFavRV.setAdapter(favAdapter);


        // With no favorites, the map is cleared, the message goes into mTypeWriter and the action
        // views are hidden, but only while pager item 2 is current.
        if(favList.size() == 0)
        {
            // now favorite
            if(((TempActivity)context).mViewPager.getCurrentItem() == 2)
            {
                ((TempActivity)context).googleMap.clear();
                ((TempActivity)context).mTypeWriter.setText(context.getString(R.string.sb_none_fav));
                ((TempActivity)context).mAction1TV.setVisibility(View.GONE);
                ((TempActivity)context).mAction2TV.setVisibility(View.GONE);
            }

        }
        else
        {
            // The first item is always selected here, regardless of any stored index.
            if(((TempActivity)context).mViewPager.getCurrentItem() == 2)
            {
                ((TempActivity)context).showApartMarkers(favList);
                ((TempActivity)context).selectFavorite(0);
            }
        }

    }


}
