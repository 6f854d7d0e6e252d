/*
 * Keeps one inflated book row binding so the list adapter can fill its views.
 */
package com.torbedor.read.kt.dalvaro.adapter

import androidx.recyclerview.widget.RecyclerView

import com.torbedor.read.databinding.DalvaRoBookListItemBinding

class BookListHolder(val binding: DalvaRoBookListItemBinding) :
    RecyclerView.ViewHolder(binding.root)
