package fr.selvitor.surroundead.pseudoAleatoire

import kotlin.random.Random

fun makePseudoRandom(): String {
    // fonction gerant un syteme aleatoire appliquer à la lettre initiale
    // posseder un algo aleatoire permettant de creer des suites de lettres "quasi" logique à la prononciation
    var caractereActuel = TabAlphabet[(0..TabAlphabet.size-1).random()]

    var pseudo :String = ""

    // 0..n is inclusive, so a pseudo has 6 to 10 letters.
    for (i in 0..(5..9).random())
    {
        pseudo += caractereActuel
        // Stops early only for a letter missing from AllTabs.
        if (AllTabs[caractereActuel] != null)
            // Next letter drawn uniformly from the current letter's successors.
            caractereActuel = AllTabs[caractereActuel]!![(0..AllTabs[caractereActuel]!!.size - 1).random()]
        else
            break
    }
    // un joueur a 1 chance sur 4 d'avoir un nombre entre 1 et 200 a la fin
    if ((0..3).random() == 1)
    {
        pseudo += (1..200).random()
    }
    return pseudo
}
