package fr.selvitor.surroundead.annexes

import fr.selvitor.surroundead.R

/********************* CONSTANTE GESTION DU CONTROLE JOUEUR *****************************/
const val PARAMETRES_ID:Int = 100
const val CLASSEMENT_ID:Int = 200
const val MAIN_RULES_ID:Int = 300


const val f_MIN_ZOOM:Float = 17F                 // zoom minimum lors du visionnage de la map
/**
 * There is one safe zone size per area setting, shrinking from big to small.
 */
const val LENGTH_SAFE_ZONE_AROUND_PLAYER_BIG:Double = 0.0002         // taille de safezone autour du joueur
const val LENGTH_SAFE_ZONE_AROUND_PLAYER_MEDIUM:Double = 0.00016
const val LENGTH_SAFE_ZONE_AROUND_PLAYER_SMALL:Double = 0.00013
/**
 * BIG > MEDIUM > SMALL. The safe zone and kill distance sets follow the same order.
 */
const val BIG_SIZE_AREA:Double = 0.0021          // taille de la map quand on joue en mode big
const val MEDIUM_SIZE_AREA:Double = 0.0012       // taille de la map quand on joue en mode medium
const val SMALL_SIZE_AREA:Double = 0.0005        // taille de la map quand on joue en mode small

/**
 * This is a var rather than a const, so it is global state that can be changed at runtime.
 */
var MISSIONS_PROXIMITY_ENABLED:Boolean = true      // étiquette pour éviter que l'anneau autour des missions ne s'affiche pas
 const val MISSIONS_PROXIMITY_SIZE_BIG = 0.00025  // taille de l'anneau autour des missions quand on joue en mode big
 const val MISSIONS_PROXIMITY_SIZE_MEDIUM = 0.00015
 const val MISSIONS_PROXIMITY_SIZE_SMALL = 0.0001

const val f_ZOOM_ME:Float = 20F                  // zoom de la map lors du lacement du jeu


const val f_ZOOM_ZONE:Float = 19F
/**
 * Kill distances are much smaller than the safe zones, e.g. medium 0.00004 against 0.00016.
 */
const val DISTANCE_KILL_ZONE_BIG:Double = 6E-05
const val DISTANCE_KILL_ZONE_MEDIUM:Double = 4E-05
const val DISTANCE_KILL_ZONE_SMALL:Double = 2E-05

const val REQUEST_CODE_UPDATE_LOCATION:Int = 42
const val COUNT_DOWN_PUSH:Long = 30000
const val STRANGE_CONSTANTE:Double = 0.00035

/*************** CURSED SOULS GAME ***************************/
const val FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl0:Int = 40
/**
 * Frequencies fall from level 0 to 3: 40, 35, 28, 25.
 */
const val FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl1:Int = 35
const val FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl2:Int = 28
const val FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl3:Int = 25
const val FREQUENCY_OCCURRENCE_CURSED_SOULS_lvl4:Int = 666

//Frequence d'occurrence des incréments des Cursed Souls avant apparition d'un Cursed Souls

const val STEP_SIZE_CURSED_SOULSlvl0:Double = 0.000003
const val STEP_SIZE_CURSED_SOULSlvl1:Double = 0.00001
const val STEP_SIZE_CURSED_SOULSlvl2:Double = 0.000015
const val STEP_SIZE_CURSED_SOULSlvl3:Double = 0.0000175
const val STEP_SIZE_CURSED_SOULSlvl4:Double = 0.000005


// Distance que peuvent parcourir les CursedSouls à chaque incrément

const val INTERVAL_MOVE_CURSEDSOULS:Int = 1  //Délai d'exécution des Incrément (en secondes)
const val MAX_SCORE_TO_SAVE:Int = 100        //Nombre maximum de scores sauvegardés par classement dans la BDD

const val S_MISSION:String = "missions: "
const val STRING_NB_CURSED_SOULS:String = "cursedsouls:"

/*** VIBRATEUR GAME ***/

const val INTERVAL_MAX_TEMPS_VIBE:Int = 300      //Intervalle maximum entre les deux(2) vibration die VibrationGame
/**
 * Vibration intervals range from 40 to 300.
 */
const val INTERVAL_MIN_TEMPS_VIBE:Int = 40      // Intervalle minimum entre les deux (2) vibration de VibrationGame


const val INTERVAL_MAX_NB_VIBE:Int = 14       //Intervalle maximum du nombre de vibration demandé au joueur
const val INTERVAL_MIN_NB_VIBE:Int = 2       //Intervalle minimum du nombre de vibration demandé au joueur
/**
 * This count matches the " / 2" shown by STRING_ANSWER_2.
 */
const val NB_REPONSE_D_AFFILE_VIBE_GAME:Int = 2 //Nombre d'événement de vibration à réussir pour completer la mission

/**
 * This must stay equal to the 5 in STRING_MISSION_A_FAIRE.
 */
const val NB_MISSION_TODO:Int =  5
const val STRING_ANSWER_2:String =  " / 2"
const val STRING_ANSWER_3:String =  " / 3"

const val STRING_MISSION_A_FAIRE: String = " / 5"

/*** REACTION TIME ***/
const val  INTERVAL_MAX_TEMPS_WAIT:Int = 500
const val  INTERVAL_MIN_TEMPS_WAIT:Int = 60

/*** TAP TARGETS DU BUILDER ***/
const val  TIMER_COUNT_TO_TAPTARGETS:Long = 10000
const val NB_TARGETS_TO_TAP:Int  = 20

/************* ID MARQUEURS POUR TASK ******************************/
const val VIBRATION_GAME_ID:Int = -1000
const val REACTION_TIME_GAME_ID:Int = -2000
const val TAP_TARGETS_ID:Int    = -4000
const val MASTERMIND_GAME_ID:Int = -3000
const val SHAKE_YOUR_PHONE_ID:Int = -5000

const val ID_MARKER_PLAYER:Int    = -1

const val MAX_SCORE_TO_READ:Int = 10

/**
 * The list order is not the numeric order: tap targets (-4000) comes after mastermind (-3000).
 */
val LIST_ID_TASKS_MARKERS:List<Int> = listOf(VIBRATION_GAME_ID, REACTION_TIME_GAME_ID, MASTERMIND_GAME_ID, TAP_TARGETS_ID, SHAKE_YOUR_PHONE_ID)

/**
 * Titles and descriptions are index-aligned. Entry i of each array describes the same rule, so
 * both must keep five entries.
 */
val tabRulesTitle = arrayOf (
    R.string.tabTitleRuleForSurroundead1    ,
    R.string.tabTitleRuleForSurroundead2    ,
    R.string.tabTitleRuleForSurroundead3    ,
    R.string.tabTitleRuleForSurroundead4    ,
    R.string.tabTitleRuleForSurroundead5
)

val tabRulesDescription = arrayOf (
    R.string.mainRuleForSurroundead1   ,
    R.string.mainRuleForSurroundead2   ,
    R.string.mainRuleForSurroundead3   ,
    R.string.mainRuleForSurroundead4   ,
    R.string.mainRuleForSurroundead5
)
