/*
 * Bottom sheet that lists RentTerm contracts and narrows them with two spinners, one for category
 * and one for exclusive area. onAttach keeps the context, and onCreate reads the contract and area
 * lists from the arguments, builds the area labels and measures the screen. onCreateView then
 * wires up the spinners and the list and runs applyFilter once. Later user selections call
 * applyFilter, which refills filteredContracts from allContracts, sorts it and sets a new
 * ContractAdapter. Position 0 of either spinner means no filter on that field.
 */
package app.education.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.homefinder_direct.R;
import com.cyletia.homefinder_direct.Ui.DetailActivity;
import com.cyletia.homefinder_direct.View.DynamicSpinner;

import app.model.RentTerm;
import app.ui.list.ContractAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ContractFilterSheet extends BottomSheetDialogFragment implements AdapterView.OnItemSelectedListener {
    public Context context;
    /**
     * Areas read from the arguments, in argument order; areaLabels holds the same values as text,
     * shifted by one index.
     */
    public ArrayList<Double> areaValues;
    /**
     * Spinner labels: index 0 is the all-areas string and index i is areaValues[i-1] followed by
     * "㎡".
     */
    public ArrayList<String> areaLabels;
    public ArrayList<String> categoryNames;
    public ArrayList<RentTerm> allContracts;
    public ArrayList<RentTerm> filteredContracts;
    public TextView subtitleCount;
    public TextView subtitleRegion;
    public DynamicSpinner categorySpinner;
    public ArrayAdapter categoryAdapter;
    public DynamicSpinner areaSpinner;
    public ArrayAdapter areaAdapter;
    public RecyclerView contractList;
    /**
     * Set by the first onItemSelected call from each spinner, so that call is skipped and only
     * later selections refilter.
     */
    public boolean categoryTouched;
    public boolean areaTouched;
    public int screenWidth;
    public int screenHeight;
    /**
     * The last area parsed from the area spinner label; contracts are kept only when exclusiveArea
     * is exactly equal to it.
     */
    public double selectedArea;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("ResourceType")
    public final void applyFilter() {
        filteredContracts.clear();
        if (categorySpinner.getSelectedItemPosition() == 0 && areaSpinner.getSelectedItemPosition() == 0) {
            filteredContracts.addAll(allContracts);
        } else if (categorySpinner.getSelectedItemPosition() != 0 && areaSpinner.getSelectedItemPosition() != 0) {
            // The label is turned back into a number by stripping "㎡", so "84.0㎡" gives 84.0. That
            // equals the stored double because the label was built from that double's string form.
            selectedArea = Double.parseDouble(areaSpinner.getSelectedItem().toString().replace("㎡", ""));
            switch(categorySpinner.getSelectedItemPosition()){
                case 1:
                    for(RentTerm contract : allContracts){
                        if (contract.category.equals("매매") && contract.exclusiveArea == selectedArea) {
                            filteredContracts.add(contract);
                        }
                    }
                    break;
                case 2:
                    for(RentTerm contract : allContracts){
                        if (contract.category.equals("전세") && contract.exclusiveArea == selectedArea) {
                            filteredContracts.add(contract);
                        }
                    }
                    break;
                case 3:
                    for(RentTerm contract : allContracts){
                        if (contract.category.equals("월세") && contract.exclusiveArea == selectedArea) {
                            filteredContracts.add(contract);
                        }
                    }
            }
        } else if (categorySpinner.getSelectedItemPosition() != 0) {
            switch(categorySpinner.getSelectedItemPosition()){
                case 1:
                    for(RentTerm contract : allContracts){
                        if (contract.category.equals("매매")) {
                            filteredContracts.add(contract);
                        }
                    }
                    break;
                case 2:
                    for(RentTerm contract : allContracts){
                        if (contract.category.equals("전세")) {
                            filteredContracts.add(contract);
                        }
                    }
                    break;
                case 3:
                    for(RentTerm contract : allContracts){
                        if (contract.category.equals("월세")) {
                            filteredContracts.add(contract);
                        }
                    }
            }
        } else if (areaSpinner.getSelectedItemPosition() != 0) {
            selectedArea = Double.parseDouble(areaSpinner.getSelectedItem().toString().replace("㎡", ""));
            for(RentTerm contract : allContracts){
                if (contract.exclusiveArea == selectedArea) {
                    filteredContracts.add(contract);
                }
            }
        }

        // The result is sorted by descending time each time. allContracts was already sorted the
        // same way in onCreate.
        Collections.sort(filteredContracts, ContractNameComparator.INSTANCE);

        // Each pass sets a new ContractAdapter over the same filteredContracts list object.
        ContractAdapter adapter = new ContractAdapter(context, filteredContracts);
        contractList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All lists start empty, so a missing bundle or payloads of the wrong type give an empty
        // sheet and never null lists.
        allContracts = new ArrayList<>();
        filteredContracts = new ArrayList<>();
        areaValues = new ArrayList<>();
        areaLabels = new ArrayList<>();
        Bundle args = getArguments();
        if (args != null) {
            Serializable contractListSource = args.getSerializable("extra_contract_list");
            Serializable areaListSource = args.getSerializable("extra_area_list");
            // Only ArrayList payloads are read, and elements of any other type are skipped.
            if (contractListSource instanceof ArrayList) {
                for (Object item : (ArrayList) contractListSource) {
                    if (item instanceof RentTerm) {
                        allContracts.add((RentTerm) item);
                    }
                }
            }

            if (areaListSource instanceof ArrayList) {
                for (Object item : (ArrayList) areaListSource) {
                    if (item instanceof Double) {
                        areaValues.add((Double) item);
                    }
                }
            }
        }

        for (Double area : areaValues) {
            double value = area;
            // Uses Double's string form, so 59.0 becomes "59.0㎡"; applyFilter parses this back.
            areaLabels.add(value + "㎡");
        }

        String[] categoryArray = context.getResources().getStringArray(R.array.cat_array_2);
        categoryNames = new ArrayList<>(Arrays.asList(categoryArray));
        // Inserted at index 0 after the loop so the all-areas choice is spinner position 0 and the
        // area labels follow it.
        areaLabels.add(0, this.context.getString(R.string.rb_region_all));
        Collections.sort(allContracts, AreaNameComparator.INSTANCE);
        filteredContracts.addAll(allContracts);
        // The host context must be a DetailActivity or the cast throws. The display's pixel size
        // is kept for onCreateView.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((DetailActivity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    @Override
    @SuppressLint({"DefaultLocale"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_1, container, false);

        ConstraintLayout constraintLayout = view.findViewById(R.id.constLayout);
        // The sheet's layout is sized to the full screen measured in onCreate.
        ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(screenWidth, screenHeight);
        constraintLayout.setLayoutParams(params);

        subtitleCount = view.findViewById(R.id.tv_subtitle1);
        String itemCount = String.format("%,d", allContracts.size());
        // The header counts allContracts with thousands grouping and the "건" suffix, for example
        // "1,234건".
        subtitleCount.setText(String.format(context.getString(R.string.tv_subtitle_1), (itemCount + "건")));

        subtitleRegion = view.findViewById(R.id.tv_subtitle2);
        subtitleRegion.setText(context.getString(R.string.rb_dialog_graph_1));

        categorySpinner = view.findViewById(R.id.spinner1);
        areaSpinner = view.findViewById(R.id.spinner2);
        categorySpinner.getBackground().setColorFilter(context.getResources().getColor(R.color.blackDark), PorterDuff.Mode.SRC_ATOP);
        areaSpinner.getBackground().setColorFilter(context.getResources().getColor(R.color.blackDark), PorterDuff.Mode.SRC_ATOP);

        categoryAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_2, categoryNames);
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        areaAdapter = new ArrayAdapter<>(context, R.layout.spinner_item_2, areaLabels);
        areaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        categorySpinner.setAdapter(categoryAdapter);
        // Both spinners share this sheet as their listener, and onItemSelected tells them apart by
        // view id.
        categorySpinner.setOnItemSelectedListener(this);
        areaSpinner.setAdapter(areaAdapter);
        areaSpinner.setOnItemSelectedListener(this);

        contractList = view.findViewById(R.id.rv_contract);
        contractList.setHasFixedSize(true);
        contractList.setFocusable(false);
        LinearLayoutManager listMgr = new LinearLayoutManager(context);
        contractList.setLayoutManager(listMgr);

        // Fills the list before any selection. The spinners' initial callbacks are then skipped by
        // the touched flags, so this is the only filter pass when the view is created.
        applyFilter();

        return view;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // the first selection event of each spinner comes from its initial setup and is skipped
        switch(parent.getId()) {
            case R.id.spinner1:
                if (!categoryTouched) {
                    categoryTouched = true;
                    return;
                }

                applyFilter();
                return;
            case R.id.spinner2:
                if (!areaTouched) {
                    areaTouched = true;
                    return;
                }

                applyFilter();
            default:
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
