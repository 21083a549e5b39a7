/*
 * Declares a class that carries one public boolean flag, isFocus.
 */
package com.pritevo.anycam.activity.main.ui.home.searchHistroy;

public class SearchViewEvent {
    public boolean isFocus;
}
