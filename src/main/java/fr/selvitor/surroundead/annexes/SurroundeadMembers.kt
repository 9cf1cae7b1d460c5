/*
 * Lists the names credited as developers and as artist.
 */
package fr.selvitor.surroundead.annexes

val DEVS = arrayOf("Alex Martin", "Claire Dubois", "Luc Bernard")
val ARTIST = arrayOf("Nina Moreau")
