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

/**
 * Place suggestions for an AutoCompleteTextView. The typed text goes to Places, and the
 * suggestions arrive later and refresh the list; each row shows a suggestion's primary and
 * secondary text, and getItem(position)?.placeId names the chosen place. Without a client
 * nothing is suggested.
 */
class AutoCompleteAdapter(context: Context, private val placesClient: PlacesClient?) :
    ArrayAdapter<AutocompletePrediction>(context, R.layout.autocomplete_place_item) {

    private var resultList: List<AutocompletePrediction> = ArrayList()

    override fun getCount(): Int {
        return resultList.size
    }

    override fun getItem(position: Int): AutocompletePrediction? {
        return resultList[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null)
            AutocompletePlaceItemBinding.inflate(LayoutInflater.from(context), parent, false)
        else AutocompletePlaceItemBinding.bind(convertView)
        binding.text1.text = resultList[position].getPrimaryText(null)
        binding.text2.text = resultList[position].getSecondaryText(null)
        return binding.root
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                if (constraint != null && placesClient != null) {
                    val request = FindAutocompletePredictionsRequest.builder().setQuery(constraint.toString()).build()
                    placesClient.findAutocompletePredictions(request).addOnSuccessListener { response ->
                        resultList = response.autocompletePredictions
                        notifyDataSetChanged()
                    }
                }
                return FilterResults()
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                return (resultValue as? AutocompletePrediction)?.getFullText(null) ?: ""
            }
        }
    }
}
