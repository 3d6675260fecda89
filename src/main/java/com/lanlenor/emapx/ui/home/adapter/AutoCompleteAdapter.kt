/*
 * Turns Places autocomplete predictions into dropdown rows. The filter sends a prediction request
 * for the typed text, blocks until the task completes or 30 seconds pass, and hands the
 * predictions to publishResults, which replaces resultList and refreshes the list. getCount,
 * getItem and getView all read resultList, so the rows always show the last published result.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.AutocompletePlaceItemBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Place suggestions for an AutoCompleteTextView. The typed text goes to Places; each row shows a
 * suggestion's primary and secondary text, and getItem(position)?.placeId names the chosen place.
 * Without a client nothing is suggested.
 */
class AutoCompleteAdapter(context: Context, private val placesClient: PlacesClient?) :
    ArrayAdapter<AutocompletePrediction>(context, R.layout.autocomplete_place_item) {

    /**
     * Starts empty, so the dropdown shows nothing until a filter publishes; each publish replaces
     * the whole list.
     */
    private var resultList: List<AutocompletePrediction> = ArrayList()

    override fun getCount(): Int {
        return resultList.size
    }

    override fun getItem(position: Int): AutocompletePrediction? {
        // Indexes resultList directly, so position must be below getCount.
        return resultList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound instead of inflated again.
        val binding = if (convertView == null)
            AutocompletePlaceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else AutocompletePlaceItemBinding.bind(convertView)
        // A null style returns the text without any highlighted match.
        binding.text1.text = resultList[position].getPrimaryText(null)
        binding.text2.text = resultList[position].getSecondaryText(null)
        return binding.root
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            // Waits here for Places' answer, on the thread that answers: the filter's own thread,
            // or the caller's where the host filters in place.
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                if (constraint != null && placesClient != null) {
                    val request = FindAutocompletePredictionsRequest.builder().setQuery(constraint.toString()).build()
                    val answered = CountDownLatch(1)
                    val task = placesClient.findAutocompletePredictions(request)
                    // The callback runs inline on whichever thread completes the task, so
                    // releasing the latch never waits on a looper that this wait may be holding.
                    task.addOnCompleteListener(Executor { it.run() }) { answered.countDown() }
                    // On timeout the task is usually unfinished, isSuccessful is false, and the
                    // results stay empty with count 0.
                    answered.await(30, TimeUnit.SECONDS)
                    if (task.isSuccessful) {
                        results.values = task.result!!.autocompletePredictions
                        results.count = task.result!!.autocompletePredictions.size
                    }
                }
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Null or missing values, from an empty query, no client or a failure, clear the
                // suggestions.
                resultList = (results?.values as? List<AutocompletePrediction>) ?: ArrayList()
                notifyDataSetChanged()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // This is the text written into the field when a row is chosen.
                return (resultValue as? AutocompletePrediction)?.getFullText(null) ?: ""
            }
        }
    }
}
