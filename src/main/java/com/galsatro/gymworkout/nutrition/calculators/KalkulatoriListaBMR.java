/*
 * Shows a list of basal metabolic rate calculators and opens the matching calculator screen when a
 * row is tapped. The row labels come from the kalkulatori_mz string array and the icons from the
 * icons field, both handed to DietPlanAdapter.
 */
package com.galsatro.gymworkout.nutrition.calculators;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.DietPlanAdapter;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class KalkulatoriListaBMR extends NutritionBaseActivity
{
    /**
     * Index 0 holds the man icon and index 1 the woman icon; the order matters because the click
     * handler maps positions 0 and 1 to the men's and women's calculators.
     */
    Integer[] icons={R.drawable.ic_man,R.drawable.ic_woman};
    int selectedPosition=0;
    ListView calculatorList;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatori_lista_bmr);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("Basic Metabolic Rate");

        final DietPlanAdapter adapter=new DietPlanAdapter(KalkulatoriListaBMR.this,getResources().getStringArray(R.array.kalkulatori_mz),icons);
        calculatorList=(ListView)findViewById(R.id.listaKalkulatoriBMR);
        calculatorList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        calculatorList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position 0 opens KalkulatoriBMRMuskarci and 1 opens KalkulatoriBMRZene; any
                // other position does nothing, so a new row also needs a branch here.
                if(i==0)
                {
                    Intent intent=new Intent(KalkulatoriListaBMR.this,KalkulatoriBMRMuskarci.class);
                    startActivity(intent);
                }
                else if(i==1)
                {
                    Intent intent=new Intent(KalkulatoriListaBMR.this,KalkulatoriBMRZene.class);
                    startActivity(intent);
                }
            }
        });
    }
}
