/*
 * Holds the letter tables behind the random name generator. AllTabs gives, for each lowercase
 * letter, the letters allowed to follow it, and TabAlphabet lists the 26 letters in order for
 * picking the first one.
 */
package fr.selvitor.surroundead.pseudoAleatoire

/**
 * Every letter from a to z is a key, and every list is non-empty and holds only lowercase letters,
 * so a walk from any letter can always pick a next one; from 'q' the next letter is always 'u'.
 */
val AllTabs : Map<Char, List<Char>> = mapOf(

    'a' to listOf('z', 'r', 't', 'u', 'i', 'p', 'm', 'l', 'k', 'j', 'h', 'g', 'f', 'd', 's', 'w', 'x', 'c', 'v', 'b', 'n'),

    'b' to listOf('a', 'e', 'i', 'l', 'o', 'r', 'u', 'y'),

    'c' to listOf('a', 'e', 'i', 'l', 'o', 'r', 't', 'u'),

    'd' to listOf('a', 'e', 'i', 'o', 'r', 'u', 'w', 'y'),

    'e' to listOf('b','c', 'd', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'p', 'q', 'r', 's', 't','u', 'v', 'x', 'z'),

    'f' to listOf('a', 'e', 'i', 'l', 'o', 'r', 'u'),

    'g' to listOf('a', 'h', 'i', 'l', 'n', 'o', 'r', 'u'),

    'h' to listOf('a', 'e', 'i', 'o', 'u', 'y'),

    'i' to listOf('a', 'b', 'c', 'd', 'f', 'g', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'v', 'x', 'z'),

    'j' to listOf('a', 'e', 'o', 'u', 'y'),

    'k' to listOf('a', 'e', 'i', 'o', 'r', 'u', 'y'),

    'l' to listOf('a', 'e', 'i', 'r', 'o', 'u', 'y'),

    'm' to listOf('a', 'e', 'i', 'o', 'u', 'y'),

    'n' to listOf('a', 'e', 'i', 'o', 't', 'u', 'y'),

    'o' to listOf('a', 'b', 'c', 'd', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm','n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'z'),

    'p' to listOf('a', 'e', 'h', 'i', 'l', 'o', 'r', 'u', 'y'),

    'q' to listOf('u'),

    'r' to listOf('a', 'e', 'i', 'o', 'u'),

    's' to listOf('a', 'e', 'h', 'i', 'k', 'm', 'o', 'p', 'r', 't', 'u', 'w'),

    't' to listOf('a', 'e', 'h', 'i', 'o', 'r', 'u', 'y'),

    'u' to listOf('b', 'd', 'f', 'g', 'i','j', 'k', 'l', 'm', 'n','p', 'q', 'r', 's', 't', 'v', 'x', 'z'),

    'v' to listOf('a', 'e', 'i', 'o', 'r', 'u', 'y'),

    'w' to listOf('a', 'e', 'h', 'i', 'o', 'u', 'y'),

    'x' to listOf('a', 'e', 'h', 'i', 'o', 'u', 'y'),

    'y' to listOf('a', 'e', 'l', 'o', 'r'),

    'z' to listOf('a', 'e', 'i', 'o', 't', 'u', 'y')
)

/**
 * Indexed by a random position from 0 to size - 1, so each starting letter has a 1 in 26 chance.
 */
val TabAlphabet = listOf('a', 'b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s','t','u','v','w','x','y','z')
