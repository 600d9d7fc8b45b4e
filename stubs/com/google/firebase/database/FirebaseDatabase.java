package com.google.firebase.database;

/**
 * Stand-in for Firebase's Realtime Database handle, which no registry here serves. The app holds
 * one but calls none of its members, so it has none.
 */
public class FirebaseDatabase {
}
