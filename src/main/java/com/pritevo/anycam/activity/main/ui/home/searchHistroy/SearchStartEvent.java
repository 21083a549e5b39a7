/*
 * Declares an empty public class with no fields or methods, carrying no data.
 */
package com.pritevo.anycam.activity.main.ui.home.searchHistroy;

public class SearchStartEvent {
}
