/*
 * Fragment holding three RecyclerViews for sale listings, auctions and favourites, and showing
 * only one at a time, chosen by selectedChipId. reloadForSelectedChip either shows cached data
 * again for the same state and district, or disables the region tabs, clears the cache and posts a
 * request whose callback fills the lists. Sale listings are filtered by street into
 * filteredListings, then copied twenty at a time into pagedListings as the user scrolls to the
 * bottom. Each shown list is also passed to MainActivity's map through showApartments or
 * showAuctions.
 */
package app.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.MainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.Listing;
import app.model.Listing2;
import app.ui.list.AptAdapter2;
import app.ui.list.AuctionAdapter3;
import app.ui.list.MixedAdapter;
import app.util.StringUtils;

public class HomeListFragment extends androidx.fragment.app.Fragment {
    public RecyclerView aptRecycler;
    public RecyclerView auctionRecycler;
    public RecyclerView favRecycler;
    public Listing selectedAuction;
    public Listing2 selectedListing;
    /**
     * Id of the active chip. onCreate sets chip_1, and reloadForSelectedChip switches on it.
     */
    public int selectedChipId;
    public Context context;
    public ArrayList<Listing> auctionListings;
    public ArrayList<Listing2> favListings;
    /**
     * Full result of the last sale-listing fetch. It is null until the first chip_1 fetch, which
     * makes the first cache check fail and forces a request.
     */
    public ArrayList<Listing2> allListings;
    /**
     * Subset of allListings matching the current street filter. pagedListings holds its first
     * pages.
     */
    public ArrayList<Listing2> filteredListings;
    public ArrayList<String> areaNames;
    public ArrayList<String> favCodes;
    public ArrayList<Listing2> pagedListings;
    /**
     * True while loadNextPage runs. The scroll listener does not start a page load while it is
     * set.
     */
    public boolean isLoading;
    public int pendingCount;
    /**
     * Favourite codes as a quoted, comma-separated string, rebuilt on each chip_3 reload and
     * compared with savedFavCodes.
     */
    public String quotedFavCodes;
    public JSONObject jsonData;
    public MixedAdapter aptAdapter;

    /**
     * savedState and savedCity hold the tab names of the last chip_1 fetch. savedRegionState and
     * savedRegionCity do the same for chip_2.
     */
    public String savedState;
    public String savedRegionState;
    public String savedCity;
    public String savedRegionCity;
    /**
     * Quoted codes sent with the last favourites request. It is null when none was sent or the
     * favourites were empty.
     */
    public String savedFavCodes;

    /**
     * Enables both MainActivity tab strips and every tab view in them. frag.context must be a
     * MainActivity, or the cast throws.
     */
    public static void enableTabs(HomeListFragment frag) {
        // 광역, 구군 탭 활성화
        LinearLayout stateTabStrip = (LinearLayout) ((MainActivity) frag.context).tabLayout1.getChildAt(0);
        stateTabStrip.setEnabled(true);
        LinearLayout districtTabStrip = (LinearLayout) ((MainActivity) frag.context).tabLayout2.getChildAt(0);
        districtTabStrip.setEnabled(true);

        // Each iteration's step is the value enableChildAt returns when called with the current
        // index and 1.
        for (int i = 0; i < stateTabStrip.getChildCount(); i = StringUtils.enableChildAt(stateTabStrip, i, true, i, 1)) {
        }

        for (int i = 0; i < districtTabStrip.getChildCount(); i = StringUtils.enableChildAt(districtTabStrip, i, true, i, 1)) {
        }
    }

    /**
     * Appends the next page of up to twenty rows from filteredListings to pagedListings and
     * notifies the adapter, creating it on the first page. With 45 filtered rows and an adapter
     * count of 21, size is 20 and end is 40, so rows 20 to 39 are added. The next call adds rows
     * 40 to 44, and the call after that finds size equal to end and changes nothing.
     */
    public final void loadNextPage() {
        int size;
        isLoading = true;
        MixedAdapter adapter = aptAdapter;
        if (adapter == null) {
            size = 0;
        } else {
            // Taken as the number of listing rows already paged.
            size = adapter.getItemCount() - 1;
        }
        int pageSize = 20;
        int end = size + pageSize;
        // Clamped so the last page stops at the end of filteredListings.
        if (end > filteredListings.size()) {
            end = filteredListings.size();
        }
        // pageSize is reused here as the copy index, starting at the first row not yet paged.
        pageSize = size;
        while (pageSize < end) {
            pagedListings.add(filteredListings.get(pageSize));
            pageSize++;
        }

        // An empty paged list here means no row matched, so all three lists are hidden and
        // MainActivity shows empty message 0.
        if (pagedListings != null && pagedListings.size() > 0) {
            if (!aptRecycler.isShown()) {
                favRecycler.setVisibility(View.GONE);
                auctionRecycler.setVisibility(View.GONE);
                aptRecycler.setVisibility(View.VISIBLE);
            }
            // When size equals end, nothing was added, so the adapter is neither created nor
            // notified.
            if (size != end) {
                if (aptAdapter == null) {
                    aptAdapter = new MixedAdapter(context, areaNames, pagedListings);
                    aptRecycler.setAdapter(aptAdapter);
                } else {
                    // The new rows sit one position further down, after the extra adapter row.
                    aptAdapter.notifyItemRangeInserted(size + 1, end - size);
                }
            }
        } else {
            aptRecycler.setVisibility(View.GONE);
            auctionRecycler.setVisibility(View.GONE);
            favRecycler.setVisibility(View.GONE);
            ((MainActivity) context).updateEmptyMessage(0);
        }
        isLoading = false;
    }

    /**
     * Builds a new AuctionAdapter3 over auctionListings and shows the auction list, or hides every
     * list and shows empty message 1 when there are no auctions. The map gets auctionListings in
     * both cases, even when it is null or empty.
     */
    public static void showAuctionList(HomeListFragment frag) {
        if (frag.auctionListings != null && frag.auctionListings.size() > 0) {
            AuctionAdapter3 adapter = new AuctionAdapter3(frag.context, frag.auctionListings);
            frag.auctionRecycler.setAdapter(adapter);
            if (!frag.auctionRecycler.isShown()) {
                frag.aptRecycler.setVisibility(View.GONE);
                frag.favRecycler.setVisibility(View.GONE);
                frag.auctionRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            frag.aptRecycler.setVisibility(View.GONE);
            frag.auctionRecycler.setVisibility(View.GONE);
            frag.favRecycler.setVisibility(View.GONE);
            ((MainActivity) frag.context).updateEmptyMessage(1);

        }
        // 지도에 경매 뜨는 코드
        ((MainActivity) frag.context).showAuctions(frag.auctionListings);
    }

    @Override
    public void onActivityCreated(Bundle activityCreatedState) {
        super.onActivityCreated(activityCreatedState);
    }

    /**
     * Same pattern as showAuctionList for favourites: a new AptAdapter2, empty message 2, and
     * showApartments on the map in both cases.
     */
    public final void showFavorites() {
        if (favListings != null && favListings.size() > 0) {
            AptAdapter2 adapter = new AptAdapter2(context, favListings);
            favRecycler.setAdapter(adapter);
            if (!favRecycler.isShown()) {
                auctionRecycler.setVisibility(View.GONE);
                aptRecycler.setVisibility(View.GONE);
                favRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            aptRecycler.setVisibility(View.GONE);
            auctionRecycler.setVisibility(View.GONE);
            favRecycler.setVisibility(View.GONE);
            ((MainActivity) context).updateEmptyMessage(2);

        }
        ((MainActivity) context).showApartments(favListings);
    }

    /**
     * Counterpart of enableTabs that disables both strips and every tab. It is called just before
     * a region fetch is posted.
     */
    public final void disableTabs() {
        // 광역, 구군 탭 비활성화
        LinearLayout stateTabStrip = (LinearLayout) ((MainActivity) context).tabLayout1.getChildAt(0);
        stateTabStrip.setEnabled(false);
        LinearLayout districtTabStrip = (LinearLayout) ((MainActivity) context).tabLayout2.getChildAt(0);
        districtTabStrip.setEnabled(false);

        for (int i = 0; i < stateTabStrip.getChildCount(); i = StringUtils.enableChildAt(stateTabStrip, i, false, i, 1)) {
        }

        for (int i = 0; i < districtTabStrip.getChildCount(); i = StringUtils.enableChildAt(districtTabStrip, i, false, i, 1)) {
        }
    }

    /**
     * Refreshes the list that selectedChipId names. For chip_1 and chip_2, the cached list is
     * shown again without a request when it exists and the stored state and district equal the
     * selected tabs. Otherwise the tabs are disabled, the cache is cleared and a POST is sent,
     * with this fragment passed to the response callback. For chip_3, the favourite codes from the
     * database decide whether to refetch.
     */
    public void reloadForSelectedChip() {
        switch (selectedChipId) {
            case R.id.chip_1:
                // allListings becomes non-null only in the fetch path below, which also sets
                // savedState and savedCity, so these equals calls see stored names.
                if (allListings != null && savedState.equals(((MainActivity) context).stateNames.get(((MainActivity) context).tabLayout1.getSelectedTabPosition()))) {
                    if (savedCity.equals(((MainActivity) context).districtNames.get(((MainActivity) context).tabLayout2.getSelectedTabPosition()))) {
                        auctionRecycler.setVisibility(View.GONE);
                        favRecycler.setVisibility(View.GONE);
                        if (pagedListings.size() > 0) {
                            aptRecycler.setVisibility(View.VISIBLE);
                        } else {
                            ((MainActivity) context).updateEmptyMessage(0);
                        }
                        ((MainActivity) context).showApartments(filteredListings);
                        // Leaves the switch and skips the refetch below.
                        break;
                    }
                }
                disableTabs();
                // 최초 실행 시 arraylist 초기화
                if (areaNames == null) {
                    areaNames = new ArrayList<>();
                } else {
                    areaNames.clear();
                }
                if (allListings == null) {
                    allListings = new ArrayList<>();
                } else {
                    allListings.clear();
                }
                // The selected tab positions index MainActivity's stateNames and districtNames.
                // The names are stored before the request so the next call can compare against
                // them.
                savedState = ((MainActivity) context).stateNames.get(((MainActivity) context).tabLayout1.getSelectedTabPosition());
                savedCity = ((MainActivity) context).districtNames.get(((MainActivity) context).tabLayout2.getSelectedTabPosition());
                com.androidnetworking.common.ANRequest.PostRequestBuilder builder = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_list.php/");
                builder.addBodyParameter("state", savedState);
                builder.addBodyParameter("city", savedCity);
                builder.addBodyParameter("category", "매매");

                builder.setPriority(com.androidnetworking.common.Priority.HIGH);
                com.androidnetworking.common.ANRequest request_2 = builder.build();
                // The JSON array response goes to a StreetListCallback built with this fragment.
                request_2.getAsJSONArray(new StreetListCallback(this));
                break;
            case R.id.chip_2:
                if (auctionListings != null && savedRegionState.equals(((MainActivity) context).stateNames.get(((MainActivity) context).tabLayout1.getSelectedTabPosition()))) {
                    if (savedRegionCity.equals(((MainActivity) context).districtNames.get(((MainActivity) context).tabLayout2.getSelectedTabPosition()))) {
                        aptRecycler.setVisibility(View.GONE);
                        favRecycler.setVisibility(View.GONE);
                        if (auctionListings.size() > 0) {
                            auctionRecycler.setVisibility(View.VISIBLE);
                        } else {
                            ((MainActivity) context).updateEmptyMessage(1);

                        }
                        // 지도에 경매 뜨는 코드
                        ((MainActivity) context).showAuctions(auctionListings);
                        break;
                    }
                }
                disableTabs();
                if (auctionListings == null) {
                    auctionListings = new ArrayList<>();
                } else {
                    auctionListings.clear();
                }
                savedRegionState = ((MainActivity) context).stateNames.get(((MainActivity) context).tabLayout1.getSelectedTabPosition());
                savedRegionCity = ((MainActivity) context).districtNames.get(((MainActivity) context).tabLayout2.getSelectedTabPosition());
                com.androidnetworking.common.ANRequest.PostRequestBuilder builder_2 = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_local_auction.php/");
                // The auction endpoint takes a single region field: the state and district joined
                // by a space.
                String region = savedRegionState + " " + savedRegionCity;
                builder_2.addBodyParameter("region", region);

                builder_2.setPriority(com.androidnetworking.common.Priority.HIGH);
                com.androidnetworking.common.ANRequest request2 = builder_2.build();
                request2.getAsJSONArray(new ItemListCallback(this));
                break;
            case R.id.chip_3:
                favCodes = ((MainActivity) context).dbHelper.getFavoriteCodes();
                quotedFavCodes = null;
                // Builds a single-quoted, comma-separated string, e.g. codes A1 and B2 give
                // 'A1','B2'. With no codes, quotedFavCodes stays null.
                for (int i = 0; i < favCodes.size(); i++) {
                    // 따옴표로 한번 감싸기
                    if (i == 0) {
                        StringBuilder favQueryBuilder = StringUtils.newBuilder("'");
                        quotedFavCodes = StringUtils.appendAndFinish(favQueryBuilder, favCodes.get(i), "'");
                    } else {
                        StringBuilder favQueryBuilder = new StringBuilder().append(quotedFavCodes).append(",'");
                        quotedFavCodes = StringUtils.appendAndFinish(favQueryBuilder, favCodes.get(i), "'");
                    }
                }
                // Refetches only when the codes changed since the last request. With no favourites
                // both strings are null, so this branch is entered and the empty state is shown.
                if (savedFavCodes == null || !savedFavCodes.equals(quotedFavCodes)) {
                    if (favCodes.size() == 0) {
                        savedFavCodes = null;
                        // favListings is created in onCreate, so it is non-null here.
                        favListings.clear();
                        showFavorites();
                        break;
                    }
                    if (favListings == null) {
                        favListings = new ArrayList<>();
                    } else {
                        favListings.clear();
                    }
                    // Rebuilds savedFavCodes; it ends up equal to quotedFavCodes.
                    for (int i = 0; i < favCodes.size(); i++) {
                        // 따옴표로 한번 감싸기
                        if (i == 0) {
                            StringBuilder favQueryBuilder = StringUtils.newBuilder("'");
                            savedFavCodes = StringUtils.appendAndFinish(favQueryBuilder, favCodes.get(i), "'");
                        } else {
                            StringBuilder favQueryBuilder = new StringBuilder().append(savedFavCodes).append(",'");
                            savedFavCodes = StringUtils.appendAndFinish(favQueryBuilder, favCodes.get(i), "'");
                        }
                    }
                    com.androidnetworking.common.ANRequest.PostRequestBuilder builder_3 = new com.androidnetworking.common.ANRequest.PostRequestBuilder<>("http://203.0.113.10/fetch_favorlist.php/");

                    // The whole quoted string is sent as one code parameter.
                    builder_3.addBodyParameter("code", savedFavCodes);

                    builder_3.setPriority(com.androidnetworking.common.Priority.HIGH);
                    com.androidnetworking.common.ANRequest request_3 = builder_3.build();
                    request_3.getAsJSONArray(new FetchListResponseListener(this));
                } else {
                    // The codes match the last request, so the cached favListings are shown again.
                    showFavorites();
                }
                break;
        }
    }

    /**
     * Rebuilds filteredListings from allListings for one street name, or for all rows when the
     * name is 전체, sends the result to the map and loads the first page. shouldReset also zeroes
     * MainActivity's retryCount and drops the adapter so loadNextPage creates a new one; otherwise
     * the adapter is kept and the list scrolls to the top.
     */
    public void filterListings(String filterName, boolean shouldReset) {
        // Both lists are cleared and the adapter is notified before any rows are added, so paging
        // restarts from row 0 of the new filter.
        filteredListings.clear();
        pagedListings.clear();
        if (aptAdapter != null) {
            aptAdapter.notifyDataSetChanged();
            if (shouldReset) {
                ((MainActivity) context).retryCount = 0;
                aptAdapter = null;
            } else {
                aptRecycler.scrollToPosition(0);
            }
        }

        if (filterName.equals("전체")) {
            filteredListings.addAll(allListings);
            ((MainActivity) context).showApartments(filteredListings);
        } else {
            for (Listing2 record : allListings) {
                // A row matches only when its street equals the filter name exactly.
                if (filterName.equals(record.street)) {
                    filteredListings.add(record);
                }
            }
            ((MainActivity) context).showApartments(filteredListings);
        }
        loadNextPage();
    }

    /**
     * Stores the context for later casts and registers this fragment as MainActivity's
     * auctionFragment. Attaching to any other activity type throws ClassCastException.
     */
    @Override
    public void onAttach(Context appContext) {
        super.onAttach(appContext);
        this.context = appContext;
        ((MainActivity) appContext).auctionFragment = this;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // chip_1 is the default, so the first reload fetches sale listings.
        selectedChipId = R.id.chip_1;
        // allListings and auctionListings are left null here, so the first chip_1 or chip_2 reload
        // fetches instead of using a cache.
        filteredListings = new ArrayList<>();
        // 페이지 단위로 가져올 리스트
        pagedListings = new ArrayList<>();
        favListings = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View v = mLayoutInflater.inflate(R.layout.fragment_main_2, container, false);

        aptRecycler = (RecyclerView) v.findViewById(R.id.rv_apt);
        auctionRecycler = (RecyclerView) v.findViewById(R.id.rv_auction);
        favRecycler = (RecyclerView) v.findViewById(R.id.rv_fav);

        aptRecycler.setLayoutManager(new LinearLayoutManager(context));
        auctionRecycler.setLayoutManager(new LinearLayoutManager(context));
        favRecycler.setLayoutManager(new LinearLayoutManager(context));

        // Loads the next page when a scroll state change finds the list unable to scroll further
        // down and no load running.
        aptRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!recyclerView.canScrollVertically(1) && !isLoading) {
                    loadNextPage();
                }
            }
        });

        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
