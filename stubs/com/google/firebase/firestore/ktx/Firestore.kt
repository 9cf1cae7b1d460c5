// Stand-in for firebase-firestore-ktx, which no registry here serves: Firebase.firestore gives the
// one in-memory FirebaseFirestore of the process (stubs/com/google/firebase/firestore).
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

private val instance = FirebaseFirestore()

val Firebase.firestore: FirebaseFirestore
    get() = instance
