/*
 * Resolves which recorded segment a given instant belongs to, where start, end and file_name are
 * parallel lists indexed per segment. getTIME is the entry point. It first checks whether the
 * instant lies outside all segments and, if so, returns the first or last one; otherwise it
 * returns the segment containing the instant; otherwise it returns the segment after the gap the
 * instant falls in. Each result is built by get_time_name, which finds the matching Data by object
 * identity. The min, max and newstart fields are overwritten on each call, so an instance carries
 * per-call scratch state.
 */
package com.pritevo.anycam.activity.customview.views.timeline.utilsforTL;

import com.pritevo.anycam.activity.customview.views.timeline.bean.Data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TL {
    boolean if_be_af = false;
    TIME if_ontime ;
    TIME on_blank;
    TIME before_after_time;
 
    Data min = null;
    Data max = null;
    ArrayList<Data> newstart = new ArrayList<Data>();
    
    // Looks up spec_data by identity among the starts, then among the ends
    public TIME get_time_name (int i,Data spec_data,ArrayList<Data> start,ArrayList<Data> end,String address,ArrayList<String> file_name){   	      
    	// Uses == rather than equals, so spec_data must be the very object held in start or end;
    	// its index j then selects the matching start, end and file name.
    	for(int j = 0;j<start.size();j++){
    		if(spec_data == start.get(j)){
			return new TIME(start.get(j).toString(),end.get(j).toString(),address, file_name.get(j));
    		}
    	}
    	   	 for(int j = 0;j<end.size();j++){
    	    		if(spec_data == end.get(j)){
    	    		return new TIME(start.get(j).toString(),end.get(j).toString(),address, file_name.get(j));
    	    	}
    	    }
        return null;
    }

	// True when now_time lies before the earliest start or after the latest end
	public boolean be_af(ArrayList<Data> start,ArrayList<Data> end,Data now_time){    
            // An empty start list yields false without reading end.
            if(start.size()>0){
            	min = get_min_max.getMin(start);
		        max = get_min_max.getMax(end);
        if(min.BigerThan1(now_time)){
        	return true;
        }
        if(now_time.BigerThan1(max)){
        	return true;
        }
            }
		return false;
	}
	
	public TIME get_first_last(Data now_time,ArrayList<Data> start,ArrayList<Data> end,String address,ArrayList<String> file_name){
		min = get_min_max.getMin(start);
        max = get_min_max.getMax(end);
	        // Because the comparisons are strict, an instant equal to the earliest start or the
	        // latest end counts as inside. min is found by the start loop of get_time_name and max
	        // by its end loop.
	        if(min.BigerThan1(now_time)){
	        	return get_time_name (0,min,start,end,address, file_name);
	        	
	        }
	        if(now_time.BigerThan1(max)){
	        	return get_time_name (0,max,start,end,address, file_name);
	        	
	        }
	        return null;
	}
	
	public TIME if_on_time(Data now_time,ArrayList<Data> start,ArrayList<Data> end,String address,ArrayList<String> file_name){
	for (int i = 0; i < start.size(); i++) {
		      // Both bounds are inclusive through the equals checks; when segments overlap, the
		      // lowest index wins.
		      if((now_time.BigerThan1(start.get(i))&& end.get(i).BigerThan1(now_time)) || now_time.equals(start.get(i)) || now_time.equals(end.get(i))){
		        return get_time_name(0, start.get(i),start,end,address, file_name);  	  
		      }
	}
        return null;
	}

	// Finds the gap between segments that contains now_time and returns the following segment
	public TIME get_time_through_blank(ArrayList<Data> start,ArrayList<Data> end,Data now_time,String address,ArrayList<String> file_name){
		    // Pairs the i-th sorted end (latest end removed) with the i-th sorted start (earliest
		    // start removed), so each pair bounds a gap. For example, segments 10:00-10:05 and
		    // 10:10-10:20 give newend [10:05] and newstart [10:10], and 10:07 returns the second
		    // segment.
		    if(start!=null){	
		    	newstart.clear();
		    	newstart.addAll(start);
		        newstart.remove(get_min_max.getMin(start));
		        Collections.sort(newstart, new Comparator<Data>() {
		
		     	    @Override
		     	    public int compare(Data lhs, Data rhs) {
		     		// Ordering by the numeric value of the 14-digit string matches chronological
		     		// order while the year has four digits.
		     		return Double.valueOf(lhs.toString()).compareTo(Double.valueOf(rhs.toString()));
		     	    }
		        });
		    	ArrayList<Data> newend = new ArrayList<Data>();
		    	newend.addAll(end);
		    	newend.remove(get_min_max.getMax(end));
		    	Collections.sort(newend, new Comparator<Data>() {
		    	
			    	     @Override
			    	     public int compare(Data lhs, Data rhs) {
			    		return Double.valueOf(lhs.toString()).compareTo(Double.valueOf(rhs.toString()));
			    	     }
			    	    });
		    	   try{
	    	    for (int i = 0; i < newstart.size(); i++) {
			        	if(now_time.BigerThan1(newend.get(i)) && newstart.get(i).BigerThan1(now_time)){
			            return get_time_name(0,newstart.get(i),start,end,address, file_name);			      
		        	}
                }
			   }catch(Exception  e){
				   e.printStackTrace();
			   }
			    return null;
		    }else{
		    	return null;
		    }			
	}
	
	public TIME getTIME(ArrayList<Data> start,ArrayList<Data> end,Data now_time,String address,ArrayList<String> file_name){
		     if(start!=null){
		    	 // An empty list yields null. The order is fixed: outside the whole range
		    	 // first, then inside a segment, then inside a gap.
		    	 if(start.size()>0){
		     if_be_af = be_af(start,end,now_time);
             if(if_be_af){
            	 before_after_time = get_first_last(now_time,start,end,address, file_name);
            	return before_after_time;  
             }
			 
       	     if_ontime = if_on_time(now_time,start,end,address, file_name);
			 if(!if_be_af){
				 if(if_ontime!=null){
					 return if_ontime;
			       }else if(if_ontime == null){
						   on_blank = get_time_through_blank(start,end,now_time,address, file_name);
						   return on_blank;
				 }
			   }
    	  }
		     
		    return null;
        }return null;
    }
}
