/*
 * Finds the earliest or latest Data in a list by a linear scan with BigerThan1, returning the
 * element object itself so that identity lookups in TL still match it.
 */
package com.pritevo.anycam.activity.customview.views.timeline.utilsforTL;

import com.pritevo.anycam.activity.customview.views.timeline.bean.Data;

import java.util.ArrayList;

public class get_min_max {	 
	 public static Data getMin(ArrayList <Data> start){
		     if(start != null){
		       Data result = null;

		        // An empty list throws IndexOutOfBoundsException; only a null list yields null.
		        result = start.get(0);
		     
		        
		        for (int i = 1; i < start.size(); i++) {
			          // The strict comparison keeps the first of several equal instants.
			          if(result.BigerThan1(start.get(i))){
			        	  result = start.get(i);
			          }
			     }
		        return result;
		     }
		        return null;
	    }

    public static Data getMax_2(ArrayList <Data> end){
        int clock = 0;

        for (int i = 1; i < end.size(); i++) {
            // Gives the same result as getMax, but tracks the index instead of the element.
            if(end.get(i).BigerThan1(end.get(clock))){
                clock = i;
            }
        }
        return end.get(clock);
    }


    public static Data getMax(ArrayList <Data> end){
    	Data result = null;
        result = end.get(0);
        for (int i = 1; i < end.size(); i++) {
            if(end.get(i).BigerThan1(result)){
                result = end.get(i);
            }
        }
        return result;
}
}
