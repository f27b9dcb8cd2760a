/*
 * Shows a list of body-fat calculators and opens the men's or women's screen for the tapped row.
 * Rows are built by CalculatorListAdapter from the kalkulatori_mz labels, the same array the BMR
 * list uses, and the icons field.
 */
package com.galsatro.gymworkout.nutrition.calculators;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.galsatro.gymworkout.R;
import com.galsatro.gymworkout.nutrition.NutritionBaseActivity;

public class KalkulatoriistaBF extends NutritionBaseActivity
{
    /**
     * Icons are matched to labels by index, so this array needs an entry for each label in
     * kalkulatori_mz or the adapter's getView indexes past its end.
     */
    Integer[] icons={R.drawable.ic_man,R.drawable.ic_woman};
    int selectedPosition=0;
    ListView calculatorList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalkulatoriista_bf);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setTitle("Body Fat Percentage");
        final CalculatorListAdapter adapter=new CalculatorListAdapter(KalkulatoriistaBF.this,getResources().getStringArray(R.array.kalkulatori_mz),icons);
        calculatorList=(ListView)findViewById(R.id.listaKalkulatoriBF);
        calculatorList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        calculatorList.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position 0 opens KalkulatoriBFMan and 1 opens KalkulatoriBFWoman; any other
                // position is ignored.
                if(i==0)
                {
                    Intent intent=new Intent(KalkulatoriistaBF.this,KalkulatoriBFMan.class);
                    startActivity(intent);
                }
                else if(i==1)
                {
                    Intent intent=new Intent(KalkulatoriistaBF.this,KalkulatoriBFWoman.class);
                    startActivity(intent);
                }
            }
        });
    }
}
