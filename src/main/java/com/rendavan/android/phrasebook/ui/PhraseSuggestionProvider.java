/*
 * Supplies search suggestions. A query on the suggest URI lowercases the last path segment and
 * returns every English phrase that contains it. Each row holds the phrase index, the English
 * text, the target-language text, and the index again as intent data. It reads PhraseData's static
 * arrays, so a PhraseData must have loaded them before a query runs; insert, update and delete are
 * rejected.
 */
package com.rendavan.android.phrasebook.ui;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider {

   private static final String AUTHORITY = "com.example.android.phrasebook.pu.pa.search_suggestion_provider";

   public static final Uri CONTENT_URI = Uri.parse("content://" + 
           AUTHORITY + "/search");

   private static final String[] COLUMNS = {
           "_id",
           SearchManager.SUGGEST_COLUMN_TEXT_1,
           SearchManager.SUGGEST_COLUMN_TEXT_2,
           SearchManager.SUGGEST_COLUMN_INTENT_DATA};
      

   private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);   
   
   private static final int SEARCH_SUGGEST = 1;   
   
   static {
       // Both the bare suggest path and the path with a trailing segment route to the same code.
       URI_MATCHER.addURI(
               AUTHORITY, 
               SearchManager.SUGGEST_URI_PATH_QUERY, 
               SEARCH_SUGGEST);
       URI_MATCHER.addURI(
    		   AUTHORITY, 
               SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 
               SEARCH_SUGGEST);
   }
   
   @Override
   public boolean onCreate() {
       return true;
   }
   
   @Override
   public Cursor query(Uri uri, String[] projection,
           String selection, String[] selectionArgs, String sortOrder) {
       switch(URI_MATCHER.match(uri)) {
           case SEARCH_SUGGEST:
               // The 1 is only the initial capacity; the cursor grows as rows are added.
               MatrixCursor cursor = new MatrixCursor(COLUMNS, 1);
               // do keyword search here
               String keyword = uri.getLastPathSegment().toLowerCase(
                                       Locale.US);
               for(int i=0; i < PhraseData.english.length; i++) {
            	   // Matching is a case-insensitive substring test using US locale rules, so the
            	   // keyword "ank" matches "Thank you".
            	   if(PhraseData.english[i].toLowerCase(Locale.US).contains(keyword)) {
                       String[] matchingRow = {
                               Integer.toString(i),
                               PhraseData.english[i],
                               PhraseData.targetLanguage[i],
                               Integer.toString(i)                              
                       };
                       cursor.addRow(matchingRow);
            	   }   
               }
               return cursor;
           default:
               throw new IllegalArgumentException("Unknown Uri: " + uri);
       }
   }
   @Override
   public String getType(Uri uri) {
       switch(URI_MATCHER.match(uri)){
           case SEARCH_SUGGEST:
               return SearchManager.SUGGEST_MIME_TYPE;
           default:
               throw new IllegalArgumentException("Unknown URL " + uri);
       }
   }
   
   @Override
   public Uri insert(Uri uri, ContentValues values) {
       throw new UnsupportedOperationException();
   }
   
   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
       throw new UnsupportedOperationException();
   }
   @Override
   public int update(Uri uri, ContentValues values, String selection,
           String[] selectionArgs) {
       throw new UnsupportedOperationException();
   }
}
