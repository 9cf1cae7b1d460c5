package fr.selvitor.surroundead.fragments

import androidx.fragment.app.Fragment

/**
 * Empty screen put into containerMap to close an overlay of the game.
 */
class EmptyFragment : Fragment()
