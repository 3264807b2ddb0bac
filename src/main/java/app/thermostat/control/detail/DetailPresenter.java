/*
 * BaseDetailPresenter over DetailView and DetailScreen; declares nothing more.
 */
package app.thermostat.control.detail;

import app.control.presenter.BaseDetailPresenter;

public abstract class DetailPresenter extends BaseDetailPresenter<DetailView, DetailScreen> {

}
