/*
 * Shows three lists on the host TempActivity's second pager page: apartments filtered from the
 * activity's listItems by the street spinner, a copy of the activity's auction list, and favorite
 * listings fetched from the server by their codes. Each update method rebuilds its list and sets
 * the RecyclerView adapter. It then touches the map only when pager item 1 and the matching tab
 * are showing (0 apartments, 1 auctions, 2 favorites). In that case it either clears the map and
 * shows the shared mNoneTV message, or draws markers and reselects the index stored in the
 * activity. onAttach must run first, because every method casts context to TempActivity and reads
 * its fields.
 */
package com.cyletia.homefinder_direct.Ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyletia.homefinder_direct.R;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.gsonparserfactory.GsonParserFactory;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.GsonBuilder;

import app.model.Listing;
import app.model.Listing2;
import app.ui.list.AptAdapter;
import app.ui.list.AuctionAdapter4;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Temp2Fragment extends Fragment
{

    @BindView(R.id.rv_fav)
    public RecyclerView mFavRV;
    @BindView(R.id.rv_apart)
    public RecyclerView mApartRV;
    @BindView(R.id.rv_auction)
    public RecyclerView mAuctionRV;
    @BindView(R.id.tv_none)
    public TextView mNoneTV;

    /**
     * Host saved in onAttach; every method casts it to TempActivity, so this fragment only works
     * when attached to that activity.
     */
    public Context context;
    public Unbinder unbinder;
    /**
     * Codes last read from the activity's contractStore; refreshFavorites compares the store
     * against this list to decide whether to fetch again.
     */
    public ArrayList<String> favCodes;
    public ArrayList<Listing2> apartList;
    /**
     * Stays null until fetchFavorites first runs, which lets refreshFavorites tell "never fetched"
     * apart from "fetched and empty".
     */
    public ArrayList<Listing2> favList;
    public ArrayList<Listing> auctionList;

    public AptAdapter favAdapter;
    public AuctionAdapter4 auctionAdapter;

    /**
     * Comma-separated, single-quoted list of favCodes, rebuilt by fetchFavorites and sent as the
     * "code" body parameter.
     */
    public String codeQuery;


    public Temp2Fragment()
    {
        new Handler();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Registering here lets the activity reach this fragment directly to call refreshFavorites
        // and the update methods.
        this.context = context;
        ((TempActivity)context).temp2Fragment = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_temp_2, container, false);
        // The bound RecyclerView and TextView fields are null until this call, so it must come
        // before the layout-manager setup below.
        unbinder = ButterKnife.bind(this, view);

        mApartRV.setLayoutManager(new LinearLayoutManager(context));
        mAuctionRV.setLayoutManager(new LinearLayoutManager(context));
        mFavRV.setLayoutManager(new LinearLayoutManager(context));

        favCodes = ((TempActivity)context).contractStore.getFavoriteCodes();

        // The apartment list needs no request; it is built at once from data the activity already
        // holds.
        updateApartList();
        // With no codes, no request is sent and favList stays null; refreshFavorites handles that
        // state later.
        if(favCodes.size() != 0)
        {
            // fetch all favorite apartments
            fetchFavorites();
        }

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
        // Unbinding nulls the view fields, and the fetch callback checks mFavRV for null before
        // touching the UI.
        unbinder.unbind();
    }

    public void refreshFavorites()
    {
        // Two lists count as changed if their sizes differ or the store holds a code missing
        // locally. For example, local [A1, B2] against store [A1, C3] has equal sizes, but C3 is
        // missing, so newExists becomes true.
        boolean newExists = ((TempActivity)context).contractStore.getFavoriteCodes().size() != favCodes.size();
        for(String code : ((TempActivity)context).contractStore.getFavoriteCodes())
        {
            if(!favCodes.contains(code))
            {
                newExists = true;
                break;
            }
        }

        if(newExists)
        {
            favCodes = ((TempActivity)context).contractStore.getFavoriteCodes();
            ((TempActivity)context).favIndex = 0;
            if(favCodes.size() >0) {
                fetchFavorites();
            } else {
                // With no codes left, no request is sent; the empty list makes updateFavList show
                // the empty-favorites message.
                favList = new ArrayList<>();
                updateFavList();
            }
        }
        else if(favList == null && favCodes.size()>0)
        {
            // Codes are unchanged but nothing was ever fetched, so favList is still null.
            fetchFavorites();
        }
        else if(favCodes.size() >0)
        {
            // Codes are unchanged and already fetched, so the current data is rebound without a
            // request.
            updateFavList();
        }
        else
        {
            // No favorites at all: this branch checks only that the favorites tab is selected, not
            // which pager item is current.
            if(((TempActivity)context).mTabLayout.getSelectedTabPosition() == 2)
            {
                // now favorite
                ((TempActivity)context).googleMap.clear();
                ((TempActivity)context).mTypeWriter.setText("");
                ((TempActivity)context).mAction1TV.setText("");
                ((TempActivity)context).mAction2TV.setText("");

                mNoneTV.setText(context.getString(R.string.sb_none_fav));
                mFavRV.setVisibility(View.GONE);
                mNoneTV.setVisibility(View.VISIBLE);

            }
        }
    }

    public void updateApartList()
    {
        // The same list object is reused across calls and refilled in place.
        if(apartList == null){
            apartList = new ArrayList<>();
        }else{
            apartList.clear();
        }

        for(int i=0; i< ((TempActivity)context).listItems.size(); i++)
        {
            // The spinner entry equal to this literal keeps every item with no street filter.
            if(((TempActivity)context).mSpinner3.getSelectedItem().toString().equals("전체"))
            {
                apartList.add(((TempActivity)context).listItems.get(i));
            }
            else
            {
                // Otherwise an item is kept only when its street exactly equals the selected
                // spinner text.
                if(((TempActivity)context).listItems.get(i).street.equals(((TempActivity)context).mSpinner3.getSelectedItem().toString()))
                {
                    apartList.add(((TempActivity)context).listItems.get(i));
                }
            }

        }

        // A new adapter is created on every call rather than notifying the old one.
        mApartRV.setAdapter(new AptAdapter(context, apartList));

        if(apartList.size()==0)
        {
            // now apartment
            if(((TempActivity)context).mViewPager.getCurrentItem() == 1 && ((TempActivity)context).mTabLayout.getSelectedTabPosition() == 0)
            {
                ((TempActivity)context).googleMap.clear();
                mNoneTV.setText(context.getString(R.string.sb_none_apart));
                mApartRV.setVisibility(View.GONE);
                mNoneTV.setVisibility(View.VISIBLE);

            }

        }
        else
        {
            // Markers and selection are updated only when pager item 1 and the apartment tab are
            // visible; apartIndex is reused as the selected position.
            if(((TempActivity)context).mViewPager.getCurrentItem() == 1 && ((TempActivity)context).mTabLayout.getSelectedTabPosition() == 0)
            {
                ((TempActivity)context).showApartMarkers(apartList);
                ((TempActivity)context).selectApart(((TempActivity)context).apartIndex);
                mNoneTV.setVisibility(View.GONE);
                mApartRV.setVisibility(View.VISIBLE);
            }

        }


    }

    public void updateAuctionList()
    {
        if(auctionList == null){
            auctionList = new ArrayList<>();
        }else{
            auctionList.clear();
        }

        // The activity's list is copied into this fragment's own list, so the adapter never holds
        // the activity's list object.
        auctionList.addAll(((TempActivity)context).auctionList);

        // The first call creates the adapter around auctionList. Later calls refill that same list
        // in place, so notifying the existing adapter is enough.
        if(auctionAdapter == null){

            auctionAdapter = new AuctionAdapter4(context, auctionList);
            mAuctionRV.setAdapter(auctionAdapter);
        }else{

            auctionAdapter.notifyDataSetChanged();
            // Layout is unfrozen before swapping; swapping the adapter with itself and true drops
            // and recycles the currently shown item views.
            mAuctionRV.setLayoutFrozen(false);
            mAuctionRV.swapAdapter(auctionAdapter, true);
            mAuctionRV.requestLayout();

        }

        // The empty and non-empty branches act only when pager item 1 and the auction tab are
        // visible.
        if(auctionList.size() == 0)
        {
            // now auction
            if(((TempActivity)context).mViewPager.getCurrentItem() == 1 && ((TempActivity)context).mTabLayout.getSelectedTabPosition() == 1)
            {
                ((TempActivity)context).googleMap.clear();
                mNoneTV.setText(context.getString(R.string.sb_none_auction));
                mAuctionRV.setVisibility(View.GONE);
                mNoneTV.setVisibility(View.VISIBLE);

            }

        }
        else
        {
            if(((TempActivity)context).mViewPager.getCurrentItem() == 1 && ((TempActivity)context).mTabLayout.getSelectedTabPosition() == 1)
            {
                ((TempActivity)context).showAuctionMarkers(auctionList);
                ((TempActivity)context).selectAuction(((TempActivity)context).auctionIndex);
                mNoneTV.setVisibility(View.GONE);
                mAuctionRV.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Both callers call this only when favCodes is non-empty; the first pass of the loop
     * overwrites any earlier codeQuery. favList is made non-null at once, before the request
     * returns.
     */
    public final void fetchFavorites()
    {
        if(favList == null){
            favList = new ArrayList<>();
        }else{
            favList.clear();
        }


        // Builds the query from the codes. For example, ["A1", "B2"] gives "'A1'" and then
        // "'A1','B2'".
        for(int i=0; i<favCodes.size(); i++)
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



        Context appContext = context.getApplicationContext();
        // Every call rebuilds the OkHttp client with a 10*1024*1024 = 10,485,760-byte disk cache
        // in the app cache directory and 60-second timeouts. It then initializes AndroidNetworking
        // with that client.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        File cacheAn = new File(appContext.getCacheDir(), "cache_an");
        builder.cache(new Cache(cacheAn, 10*1024*1024));
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        AndroidNetworking.initialize(appContext, builder.build());

        // lenient Gson with default settings for parsing responses
        AndroidNetworking.setParserFactory(new GsonParserFactory(new GsonBuilder().setLenient().create()));


        ANRequest.PostRequestBuilder apiRequestBuilder = new ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_favorlist.php/");
        apiRequestBuilder.addBodyParameter("code", codeQuery);
        apiRequestBuilder.setPriority(Priority.HIGH);
        // The request runs asynchronously, and its JSON response is parsed into a list of
        // Listing2.
        apiRequestBuilder.build().getAsObjectList(Listing2.class, new ParsedRequestListener<List<Listing2>>()
        {
            @Override
            public void onResponse(List<Listing2> t)
            {
                // The list from the response replaces favList; the list cleared above is dropped.
                favList = (ArrayList<Listing2>) t;
                // When the response arrives after onDestroy has unbound the views, the data is
                // kept but no UI is touched.
                if(mFavRV == null)
                {
                    return;
                }
                updateFavList();
            }

            @Override
            public void onError(ANError anError)
            {
                // errors are ignored
            }
        });

    }

    /**
     * Rebinds favList with a new adapter; callers must make sure favList is non-null first.
     */
    public void updateFavList() {

        favAdapter = new AptAdapter(context, favList);
        mFavRV.setAdapter(favAdapter);

        // The empty case clears the map and the activity's header texts, and shows the
        // empty-favorites message. This happens only when pager item 1 and the favorites tab are
        // visible.
        if(favList.size() == 0)
        {
            // now favorite
            if(((TempActivity)context).mViewPager.getCurrentItem() == 1 && ((TempActivity)context).mTabLayout.getSelectedTabPosition() == 2)
            {
                ((TempActivity)context).googleMap.clear();
                ((TempActivity)context).mTypeWriter.setText("");
                ((TempActivity)context).mAction1TV.setText("");
                ((TempActivity)context).mAction2TV.setText("");

                mNoneTV.setText(context.getString(R.string.sb_none_fav));
                mFavRV.setVisibility(View.GONE);
                mNoneTV.setVisibility(View.VISIBLE);

            }

        }
        else
        {
            // The selection is restored from the activity's favIndex, which refreshFavorites
            // resets to 0 when the favorite set changes.
            if(((TempActivity)context).mViewPager.getCurrentItem() == 1 && ((TempActivity)context).mTabLayout.getSelectedTabPosition() == 2)
            {
                ((TempActivity)context).showApartMarkers(favList);
                ((TempActivity)context).selectFavorite(((TempActivity)context).favIndex);
                mNoneTV.setVisibility(View.GONE);
                mFavRV.setVisibility(View.VISIBLE);
            }

        }

    }
}
