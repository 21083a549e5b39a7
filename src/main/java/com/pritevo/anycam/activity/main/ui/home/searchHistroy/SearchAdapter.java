/*
 * Declares an empty public class with no fields or methods.
 */
package com.pritevo.anycam.activity.main.ui.home.searchHistroy;

public class SearchAdapter {
}
