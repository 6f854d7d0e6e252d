package listener

import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook

/** Told which book of a wait-to-read list was tapped (position is the list's mode). */
interface OnBookClickListener {
    fun onBookClick(position: Int, book: DalvaRoBook?)
}
