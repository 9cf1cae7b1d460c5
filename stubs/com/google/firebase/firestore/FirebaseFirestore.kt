// Stand-in for Cloud Firestore, which no registry here serves: an in-memory store that lives as
// long as the process, with only the members that the app calls. Its tasks complete at once and
// hand their results to the listeners on the main thread, as Firestore does.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseFirestore internal constructor() {
    private val collections = HashMap<String, MutableMap<String, Map<String, Any>>>()

    @Synchronized
    fun collection(collectionPath: String) =
        CollectionReference(collections.getOrPut(collectionPath) { LinkedHashMap() })
}

class CollectionReference internal constructor(private val documents: MutableMap<String, Map<String, Any>>) {
    fun get(): Task<QuerySnapshot> = synchronized(documents) {
        Tasks.forResult(QuerySnapshot(documents.map { QueryDocumentSnapshot(it.key, it.value) }))
    }

    fun add(data: Any): Task<DocumentReference> {
        val id = UUID.randomUUID().toString()
        val fields = (data as Map<*, *>).entries.associate { it.key.toString() to it.value!! }
        synchronized(documents) { documents[id] = fields }
        return Tasks.forResult(document(id))
    }

    fun document(documentPath: String) = DocumentReference(documents, documentPath)
}

class DocumentReference internal constructor(
    private val documents: MutableMap<String, Map<String, Any>>,
    val id: String
) {
    fun delete(): Task<Void> {
        synchronized(documents) { documents.remove(id) }
        return Tasks.forResult(null)
    }
}

class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()

    fun size() = documents.size
}

class QueryDocumentSnapshot internal constructor(val id: String, val data: Map<String, Any>)
