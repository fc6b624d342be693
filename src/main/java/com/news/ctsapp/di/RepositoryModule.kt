/*
 * Registers thirteen repository types in a Koin module, each as an unqualified factory definition
 * backed by a singleton definition object. For every type it creates a BeanDefinition, attaches
 * the object that builds instances, marks the kind as factory and then declares it on the module.
 * Because of the factory kind, every resolution of a type calls its definition object again
 * instead of reusing an earlier instance. All thirteen registrations follow the same three steps
 * in the same order.
 */
package com.news.ctsapp.di

import com.news.ctsapp.repository.ButtonEnableRepository
import com.news.ctsapp.repository.DfpRepository
import com.news.ctsapp.repository.GeneralNewsRepository
import com.news.ctsapp.repository.HighlightRepository
import com.news.ctsapp.repository.LinkRepository
import com.news.ctsapp.repository.LiveRepository
import com.news.ctsapp.repository.NewsDetailRepository
import com.news.ctsapp.repository.NewsMenuRepository
import com.news.ctsapp.repository.ParameterRepository
import com.news.ctsapp.repository.SoundRepository
import com.news.ctsapp.repository.TabTopicRepository
import com.news.ctsapp.repository.TopicListRepository
import com.news.ctsapp.repository.VersionRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier

internal object RepositoryModule : Function1<Module, Unit> {
    /**
     * Called with the module being built, and the declarations below only take effect once that
     * module is loaded into Koin.
     */
    override fun invoke(module: Module) {
        // The one null qualifier serves as both the scope qualifier and the name of every
        // definition. Each repository therefore sits in the root scope and is looked up by its
        // class alone, so two definitions for the same class would share the same key.
        val qualifier: Qualifier? = null

        // The class passed here is the type Koin matches when a caller asks for
        // ButtonEnableRepository, and the definition attached next must return that type.
        val buttonEnableFactory: BeanDefinition<ButtonEnableRepository> = BeanDefinition(
                qualifier, qualifier, ButtonEnableRepository::class)
        // The definition must be set before declaring, because the module keeps this
        // BeanDefinition and later calls this function to produce each instance.
        buttonEnableFactory.definition = ButtonEnableRepositoryFactory
        // The factory kind means each get or inject receives a new instance, unlike a single
        // definition that caches the first one.
        buttonEnableFactory.kind = Kind.Factory
        // Default Options leave the definition lazy, with no permission to override an earlier
        // declaration of the same type.
        module.declareDefinition<ButtonEnableRepository>(buttonEnableFactory, Options())
        val dfpFactory: BeanDefinition<DfpRepository> = BeanDefinition(
                qualifier, qualifier, DfpRepository::class)
        dfpFactory.definition = DfpRepositoryFactory
        dfpFactory.kind = Kind.Factory
        module.declareDefinition<DfpRepository>(dfpFactory, Options())
        val linkFactory: BeanDefinition<LinkRepository> = BeanDefinition(
                qualifier, qualifier, LinkRepository::class)
        linkFactory.definition = LinkRepositoryFactory
        linkFactory.kind = Kind.Factory
        module.declareDefinition<LinkRepository>(linkFactory, Options())
        // Registered under NewsMenuRepository, which is the type a caller must request, whatever
        // the local variable is called.
        val navigationFactory: BeanDefinition<NewsMenuRepository> = BeanDefinition(
                qualifier, qualifier, NewsMenuRepository::class)
        navigationFactory.definition = NewsMenuRepositoryFactory
        navigationFactory.kind = Kind.Factory
        module.declareDefinition<NewsMenuRepository>(navigationFactory, Options())
        val parameterFactory: BeanDefinition<ParameterRepository> = BeanDefinition(
                qualifier, qualifier, ParameterRepository::class)
        parameterFactory.definition = ParameterRepositoryFactory
        parameterFactory.kind = Kind.Factory
        module.declareDefinition<ParameterRepository>(parameterFactory, Options())
        val versionFactory: BeanDefinition<VersionRepository> = BeanDefinition(
                qualifier, qualifier, VersionRepository::class)
        versionFactory.definition = VersionRepositoryFactory
        versionFactory.kind = Kind.Factory
        module.declareDefinition<VersionRepository>(versionFactory, Options())
        // The order of these declarations does not change lookup, since each one is keyed by its
        // own distinct class.
        val newsFactory: BeanDefinition<GeneralNewsRepository> = BeanDefinition(
                qualifier, qualifier, GeneralNewsRepository::class)
        newsFactory.definition = GeneralNewsRepositoryFactory
        newsFactory.kind = Kind.Factory
        module.declareDefinition<GeneralNewsRepository>(newsFactory, Options())
        val newsDetailFactory: BeanDefinition<NewsDetailRepository> = BeanDefinition(
                qualifier, qualifier, NewsDetailRepository::class)
        newsDetailFactory.definition = NewsDetailRepositoryFactory
        newsDetailFactory.kind = Kind.Factory
        module.declareDefinition<NewsDetailRepository>(newsDetailFactory, Options())
        val soundFactory: BeanDefinition<SoundRepository> = BeanDefinition(
                qualifier, qualifier, SoundRepository::class)
        soundFactory.definition = SoundRepositoryFactory
        soundFactory.kind = Kind.Factory
        module.declareDefinition<SoundRepository>(soundFactory, Options())
        val highlightFactory: BeanDefinition<HighlightRepository> = BeanDefinition(
                qualifier, qualifier, HighlightRepository::class)
        highlightFactory.definition = HighlightRepositoryFactory
        highlightFactory.kind = Kind.Factory
        module.declareDefinition<HighlightRepository>(highlightFactory, Options())
        val tabTopicFactory: BeanDefinition<TabTopicRepository> = BeanDefinition(
                qualifier, qualifier, TabTopicRepository::class)
        tabTopicFactory.definition = TabTopicRepositoryFactory
        tabTopicFactory.kind = Kind.Factory
        module.declareDefinition<TabTopicRepository>(tabTopicFactory, Options())
        val topicListFactory: BeanDefinition<TopicListRepository> = BeanDefinition(
                qualifier, qualifier, TopicListRepository::class)
        topicListFactory.definition = TopicListRepositoryFactory
        topicListFactory.kind = Kind.Factory
        module.declareDefinition<TopicListRepository>(topicListFactory, Options())
        val liveFactory: BeanDefinition<LiveRepository> = BeanDefinition(
                qualifier, qualifier, LiveRepository::class)
        liveFactory.definition = LiveRepositoryFactory
        liveFactory.kind = Kind.Factory
        // This is the last declaration. A new repository type needs its own definition object plus
        // these same three steps, otherwise requesting it from Koin finds no definition.
        module.declareDefinition<LiveRepository>(liveFactory, Options())
    }
}
